package com.prinotro.holybiblewomen.data.model;

/**
 * One quiz entry: the question, its four replies with the right one at reply[0], and the reading
 * that answers it.
 */
public class Question {

    private String question;
    private String[] reply;
    private Reading reading;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String[] getReply() {
        return reply;
    }

    public void setReply(String[] reply) {
        this.reply = reply;
    }

    public Reading getReading() {
        return reading;
    }

    public void setReading(Reading reading) {
        this.reading = reading;
    }
}
