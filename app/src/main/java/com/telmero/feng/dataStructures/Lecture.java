package com.telmero.feng.dataStructures;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of GetAllLectureResourcesandPointsByLecture as LectureActivity reads it: JSON key
 * "Points", an array of objects with "Name". Points starts empty so the loop over it is safe
 * when the key is absent.
 */
public class Lecture {

    public List<PointDS> Points = new ArrayList<>();

    public Lecture() {
    }

    public static class PointDS {

        public String Name;

        public PointDS() {
        }
    }
}
