/*
 * Groups an article id, a contest id, one more String and two int values, each with a plain getter
 * and setter. It is not Serializable. position and timeofarrival read 0 until set, which a caller
 * cannot tell apart from an explicit zero.
 */
package com.evvivik.evvivik.pojo;

public class MessagereciverPojo {
    String contest_id;
    String i;
    String article_id;
    int position;
    int timeofarrival;

    public int getTimeofarrival() {
        return timeofarrival;
    }

    public void setTimeofarrival(int timeofarrival) {
        this.timeofarrival = timeofarrival;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public String getContest_id() {
        return contest_id;
    }

    public void setContest_id(String contest_id) {
        this.contest_id = contest_id;
    }

    public String getI() {
        return i;
    }

    public void setI(String i) {
        this.i = i;
    }
}
