package com.quaratra.lily.entity;

import java.util.List;

/**
 * The skin analysis report (aiFace with type "0"): its date, one marked picture per skin category
 * and the counts of the four main problems (stain, blackhead, acne, wrinkle).
 */
public class AIFaceDataBean {

    public String time;
    public List<Res> resList;
    public List<Problem> problemList;

    /** One skin category: its name, the picture marking it, and what was found. */
    public static class Res {
        public String name;
        public String filename;
        public String num;
        public String area;
    }

    public static class Problem {
        public String name;
        public String num;
        public String area;
    }
}
