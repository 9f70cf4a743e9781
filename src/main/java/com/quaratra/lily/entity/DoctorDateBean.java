package com.quaratra.lily.entity;

/**
 * One choice of a reservation list: a free time of a day, or a doctor (doctor_free is the text
 * shown: the time or the doctor's name). chick marks the chosen one.
 */
public class DoctorDateBean {

    public String doctor_id;
    private String doctor_free;
    private boolean chick;

    public String getDoctor_free() {
        return doctor_free;
    }

    public boolean isChick() {
        return chick;
    }

    public void setChick(boolean chick) {
        this.chick = chick;
    }
}
