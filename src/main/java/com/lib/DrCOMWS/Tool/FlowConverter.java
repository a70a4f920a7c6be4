/*
 * Formats traffic amounts for display and picks units for charts. Most methods take amounts in KB
 * and use gb and mb as KB-per-unit divisors; Convert2 takes MB and uses gb2 and mb2. The unit
 * chosen is the largest one whose divisor fits into the value at least once.
 */
package com.lib.DrCOMWS.Tool;

import com.lib.DrCOMWS.obj.MyEntry;

import java.util.ArrayList;

/**
 * 流量数据转换类
 */
public class FlowConverter {

    private static int gb=1024*1024;
    private static int mb=1024;
    private static int kb=1;

    private static int gb2=1024;
    private static int mb2=1;

    public enum Type{
        GB,MB,KB
    }

    /**
     * Starts from the whole-KB text, so values below 1 still get a result. Example: 2048 / 1024 =
     * 2 gives "2.00 MB", and 1572864 gives "1.50 GB".
     */
    public static String Convert(double f){
        String result = "";
        result = String.format("%.0f",f)+" KB";
        if((f/gb)>=1){
            result = String.format("%.2f",f/gb)+" GB";
        }else if((f/mb)>=1){
            result = String.format("%.2f",f/mb)+" MB";
        }else if((f/kb)>=1){
            result = String.format("%.0f",f/kb)+" KB";
        }
        return result;
    }
    // 单位：kb
    public static String Convert(String temp){
        // If the text fails to parse, f stays 0 and no branch matches, so the text comes back with
        // KB appended: "abc" gives "abcKB". Negatives are clamped to 0 and likewise keep their
        // original text.
        String result = temp+"KB";
       double f =0;
        try {
            f=Double.valueOf(temp);
        }catch (Exception e){}

        if(f<0) {
            f=0;
        }

        if((f/gb)>=1){
            result = String.format("%.2f",f/gb)+"GB";
        }else if((f/mb)>=1){
            result = String.format("%.2f",f/mb)+"MB";
        }else if((f/kb)>=1){
            result = String.format("%.2f",f/kb)+"KB";
        }
        return result;
    }

    //单位：MB
    public static String Convert2(String temp){
        // Values of 0 or less are reformatted as MB. Values between 0 and 1 match no branch and
        // keep their text, so "0.5" gives "0.5MB", while "2048" gives "2.00GB".
        String result = temp+"MB";
        double f =0;
        try {
            f=Double.valueOf(temp);
        }catch (Exception e){}
        if(f<=0) {
            result = String.format("%.2f",f/mb2)+"MB";
        }else if((f/gb2)>=1){
            result = String.format("%.2f",f/gb2)+"GB";
        }else if((f/mb2)>=1){
            result = String.format("%.2f",f/mb2)+"MB";
        }
        return result;
    }

    //获得单位
    public static Type getMaxFlowUnit(ArrayList<MyEntry> marks){
        // The unit is chosen from the largest value so that it fits the biggest point; an empty
        // list keeps KB.
        float val=0;
        Type t = Type.KB;
        for (int i=0;i<marks.size();i++){
            if(marks.get(i).getVal()>val){
                val=marks.get(i).getVal();
            }
        }
        if((val/gb)>=1) t = Type.GB;
        else if((val/mb)>=1) t = Type.MB;
        else if((val/kb)>=1) t = Type.KB;
        return t;
    }

    public static Type getFlowUnit(Float val){
        Type t = Type.KB;
        if((val/gb)>=1) t = Type.GB;
        else if((val/mb)>=1) t = Type.MB;
        else if((val/kb)>=1) t = Type.KB;
        return t;
    }

    /**
     * KB needs no scaling, so the value passes through unchanged.
     */
    public static float Convert(float val,Type t){
        if(t==Type.GB) val=val/gb;
        else if(t==Type.MB) val=val/mb;
        return val;
    }
}
