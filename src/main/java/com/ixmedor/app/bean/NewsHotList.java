/*
 * A page of hot news items: it extends Pager for the paging data and adds the page's content as a
 * list of TopicDTO entries. Each TopicDTO is a plain record of one item's kind, id, title,
 * background picture, stick flag and creation time, as in the sample above.
 */
package com.ixmedor.app.bean;

import java.util.List;

import org.joda.time.LocalDateTime;

public class NewsHotList extends Pager {
    /**
     * classified : TOPIC
     * id : 32239186000000
     * stick : true
     * createdAt : 2017-01-19T13:35:36.066Z
     */

    private List<TopicDTO> content;

    public List<TopicDTO> getContent() {
        return content;
    }

    public void setContent(List<TopicDTO> content) {
        this.content = content;
    }

    public static class TopicDTO {
        private String classified;
        /**
         * The id is a boxed Long, so a missing id stays null rather than 0, and unboxing it then
         * throws a NullPointerException.
         */
        private Long id;
        private String title;
        private String bgPic;
        /**
         * This is a primitive, so it reads false until it is set.
         */
        private boolean stick;
        private LocalDateTime createdAt;

        public String getClassified() {
            return classified;
        }

        public void setClassified(String classified) {
            this.classified = classified;
        }

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBgPic() {
            return bgPic;
        }

        public void setBgPic(String bgPic) {
            this.bgPic = bgPic;
        }

        public boolean isStick() {
            return stick;
        }

        public void setStick(boolean stick) {
            this.stick = stick;
        }

        public LocalDateTime getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(LocalDateTime createdAt) {
            this.createdAt = createdAt;
        }
    }
}
