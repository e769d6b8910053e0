/*
 * Holds one narrowcast message (its id, creation time, name, text and level) as a mutable,
 * serializable value whose natural order puts newer messages first. It is created through the
 * protected constructor and can then be changed with the setters. Being Serializable lets a whole
 * list of these objects be written to a file and read back.
 */
package nl.wellenix.android.map;

import java.io.Serializable;
import java.util.Calendar;

import nl.wellenix.android.map.enums.MapMessageLevel;

/**
 * Class to hold narrowcast information for XL-Map package.
 * This class is a wrapper for the TravelAlert Message object & the Backoffice message.
 */
public class MapNarrowcast implements Serializable, Comparable<MapNarrowcast> {

    /**
     * Private data objects.
     */
    private String messageId;
    /**
     * Must not be null when instances are compared, because compareTo reads its milliseconds on
     * both sides.
     */
    private Calendar messageCreateTime;
    private String messageName;
    private String messageText;
    private MapMessageLevel messageLevel;

    /**
     * Constructor.
     * Protected constructor to prevent external class creations.
     *
     * @param messageId          MessageId
     * @param messageCreateTime  MessageCreateTime
     * @param messageName        MessageName
     * @param messageText        MessageText
     * @param messageLevel       MessageLevel
     */
    protected MapNarrowcast(String messageId, Calendar messageCreateTime, String messageName, String messageText, MapMessageLevel messageLevel) {
        super();
        // The Calendar reference is stored as given, so later changes the caller makes to that
        // Calendar also shift this message in the sort order.
        this.messageId = messageId;
        this.messageCreateTime = messageCreateTime;
        this.messageName = messageName;
        this.messageText = messageText;
        this.messageLevel = messageLevel;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public Calendar getMessageCreateTime() {
        return messageCreateTime;
    }

    /**
     * Replacing the creation time changes where this message lands the next time a list of
     * messages is sorted.
     */
    public void setMessageCreateTime(Calendar messageCreateTime) {
        this.messageCreateTime = messageCreateTime;
    }

    public String getMessageName() {
        return messageName;
    }

    public void setMessageName(String messageName) {
        this.messageName = messageName;
    }

    public String getMessageText() {
        return messageText;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public MapMessageLevel getMessageLevel() {
        return messageLevel;
    }

    public void setMessageLevel(MapMessageLevel messageLevel) {
        this.messageLevel = messageLevel;
    }

    @Override
    public int compareTo(MapNarrowcast another) {
        // Orders by creation time, newest first, and returns only -1, 0 or 1. For example, a
        // message created at 2000 ms compared with one created at 1000 ms yields -1, so it sorts
        // ahead. Equal times yield 0.
        int result = 0;
        if (this.messageCreateTime.getTimeInMillis() > another.getMessageCreateTime().getTimeInMillis()) {
            result = -1;
        } else if (this.messageCreateTime.getTimeInMillis() < another.getMessageCreateTime().getTimeInMillis()) {
            result = 1;
        }
        return result;
    }
}
