/*
 * Gson reads a page of messages into messageList. Each MessageList gives an id, title, body and
 * read flag. The same row type is also the data of the single-message response.
 */
package com.branetor.BraneTor.bean;

import java.util.List;

/**
 * One page of app messages.
 */
public class MessageListBean {

    private List<MessageList> messageList;

    public List<MessageList> getMessageList() {
        return messageList;
    }

    /**
     * One message; also the body of the message-detail request.
     */
    public static class MessageList {

        private String messageId;
        private String messageTitle;
        private String messageInfo;
        /**
         * A missing key deserializes as false, so such a message counts as unread.
         */
        private boolean isread;

        public String getMessageId() {
            return messageId;
        }

        public String getMessageTitle() {
            return messageTitle;
        }

        public String getMessageInfo() {
            return messageInfo;
        }

        /**
         * The getter keeps the get prefix for a boolean, matching the other beans.
         */
        public boolean getIsread() {
            return isread;
        }
    }
}
