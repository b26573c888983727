/*
 * Checks past-paper storage through the DatabaseHandler singleton. Its callback receives a stored
 * count after each add. The same paper is added twice under one key of three strings and once
 * under a key whose last string differs, then queried by year and by key.
 */
package com.telmero.feng.javaClasses;

import static org.junit.Assert.assertEquals;

import com.telmero.feng.AppTest;
import com.telmero.feng.dataStructures.SubjectListDM;
import com.telmero.feng.db_model.DBPastPaperDM;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandlerTest extends AppTest {

    @Test
    public void aPaperDownloadedAgainIsStoredOnceAndOtherBoardsStayApart() {
        List<Integer> counts = new ArrayList<>();
        DatabaseHandler db = DatabaseHandler.getInstance(RuntimeEnvironment.getApplication(),
                (stored, subjectName, total) -> counts.add(stored));
        SubjectListDM physics = new SubjectListDM();
        physics.setID("101");
        physics.setName("Physics");
        DBPastPaperDM paper = new DBPastPaperDM("2022", "https://images.example/p/3.png", 3, 1, 1, "Group 1", "/data/3.png");

        db.addPastPaper(physics, paper, "2", "2", "8", 2);
        db.addPastPaper(physics, paper, "2", "2", "8", 2);
        // Only the last of the three strings changes, "8" to "9".
        db.addPastPaper(physics, paper, "2", "2", "9", 2);

        // Each add reports 1: the repeat under "8" does not make 2, and the "9" copy is counted
        // apart.
        assertEquals(List.of(1, 1, 1), counts);
        // For year 2022 under "8" there is 1 row despite two adds, and for 2021 there are 0.
        assertEquals(1, db.getDataListFromPastPaperOnYear(physics, "2022", "2", "2", "8").size());
        assertEquals(0, db.getDataListFromPastPaperOnYear(physics, "2021", "2", "2", "8").size());
        // The "9" copy forms its own downloaded subject, and a key with a different first string
        // finds none.
        assertEquals(1, db.getDownloadedSubjects("2", "2", "9").size());
        assertEquals(0, db.getDownloadedSubjects("1", "2", "8").size());
    }
}
