/*
 * Plain bean for one event's name, type, date, phone number and family flag; EventDao copies it to
 * and from table rows, and Serializable allows Java serialization.
 */
package unnamed;

import java.io.Serializable;

/**
 * One saved event. The date is "dd-MM-yyyy" text as typed, so the day may have one digit.
 */
public class EventRecord implements Serializable {
    /**
     * Package-private so EventDao can set it; 0 until insert assigns the row id.
     */
    long id;
    private String name;
    private String type;
    private String date;
    private String mobileNo;
    private boolean family;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public boolean isFamily() {
        return family;
    }

    public void setFamily(boolean family) {
        this.family = family;
    }
}
