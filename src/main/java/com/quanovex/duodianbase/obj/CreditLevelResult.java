/*
 * Holds a ResultMsg together with point and level figures. Levels are ints, but points and
 * totalscore are strings, so any arithmetic needs parsing first. resultMsg starts as a new object;
 * the other fields start null or 0.
 */
package com.quanovex.duodianbase.obj;

/**
 * 积分和等级Result
 */
public class CreditLevelResult {
    private ResultMsg resultMsg = new ResultMsg();

    private String points;//当前积分
    private int level;//当前等级
    private int nextlevel;//下一等级

    /**
     * highest defaults to 0 and changes only through setHighest.
     */
    private int highest;

    /**
     * Both level thresholds are strings; for example, "100" and "200" must be parsed before taking
     * their difference of 100.
     */
    private  String  currentLevelPoints;
    private  String nextLevelPoints;

    private String totalscore;

    public ResultMsg getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(ResultMsg resultMsg) {
        this.resultMsg = resultMsg;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    /**
     * level and nextlevel are independent fields, and nothing here checks that nextlevel exceeds
     * level.
     */
    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getNextlevel() {
        return nextlevel;
    }

    public void setNextlevel(int nextlevel) {
        this.nextlevel = nextlevel;
    }

    public String getCurrentLevelPoints() {
        return currentLevelPoints;
    }

    public void setCurrentLevelPoints(String currentLevelPoints) {
        this.currentLevelPoints = currentLevelPoints;
    }

    public String getNextLevelPoints() {
        return nextLevelPoints;
    }

    public void setNextLevelPoints(String nextLevelPoints) {
        this.nextLevelPoints = nextLevelPoints;
    }

    public String getTotalscore() {
        return totalscore;
    }

    public void setTotalscore(String totalscore) {
        this.totalscore = totalscore;
    }

    public int getHighest() {
        return highest;
    }

    public void setHighest(int highest) {
        this.highest = highest;
    }
}
