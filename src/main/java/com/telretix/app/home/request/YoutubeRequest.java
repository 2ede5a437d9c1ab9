/*
 * Parameters for a video list request: channel id, event type, type, part and page. The nested
 * enums fix the values the last three can take.
 */
package com.telretix.app.home.request;

public class YoutubeRequest {

    private String channelId;
    private EventType eventType;
    private Type type;
    private Part part;
    /**
     * Paging starts at 1, not 0, unless setPage changes it.
     */
    private int page = 1;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public EventType getEventType() {
        return eventType;
    }

    public void setEventType(EventType eventType) {
        this.eventType = eventType;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public Part getPart() {
        return part;
    }

    public void setPart(Part part) {
        this.part = part;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Constant names are lower-case, so name() gives "scheduled" or "all" exactly as written.
     */
    public enum EventType {
        scheduled, all
    }

    public enum Type {
        video
    }

    public enum Part {
        snippet
    }
}
