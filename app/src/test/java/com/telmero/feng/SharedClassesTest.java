package com.telmero.feng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.robolectric.RuntimeEnvironment;

import com.telmero.feng.dataStructures.User;
import com.telmero.utils.Constants;
import com.telmero.utils.TinyDB;

import org.junit.Test;

public class SharedClassesTest extends AppTest {

    @Test
    public void tinyDbReadsMissingValuesAsEmptyAndKeepsObjects() {
        TinyDB db = new TinyDB(RuntimeEnvironment.getApplication());
        assertEquals("", db.getString(Constants.boardId));
        User user = (User) db.getObject(Constants.profile, User.class);
        assertNotNull(user.Profile);
        user.Profile.MemberID = 42;
        db.putObject(Constants.profile, user);
        assertEquals(42, ((User) db.getObject(Constants.profile, User.class)).Profile.MemberID);
        db.putInt(Constants.cityID, 8);
        assertEquals("8", db.getString(Constants.cityID));
    }
}
