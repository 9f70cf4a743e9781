package com.quaratra.lily.entity;

import java.util.List;

/**
 * The facial-features report (aiFace with a type other than "0"): six lines on the features, the
 * face shape, the feature groups with their candidate types, and two proportion entries.
 */
public class FaceFeaturesBean {

    public String time;
    public List<String> wuguanList;
    public String faceShape;
    public List<Group> dataList;
    public List<Radio> radioList;

    public static class Group {
        public String name;
        public List<Item> list;
    }

    public static class Item {
        public String name;
        public String desc;
        public boolean isSelected;

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }

    public static class Radio {
        public String img;
        public String name;
        public String desc;
    }
}
