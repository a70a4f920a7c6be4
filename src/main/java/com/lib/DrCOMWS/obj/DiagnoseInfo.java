package com.lib.DrCOMWS.obj;

import com.lib.DrCOMWS.Tool.Security.NetworkDiagnoseManagement;

/**
 * Result of one diagnose task: return code, description, detail text, a status flag and the task's
 * NetworkDiagnoseManagement type.
 */
public class DiagnoseInfo {

    /**
     * 诊断任务返回值
     */
    private int ret = 0;

    /**
     * 诊断任务相关的描述
     */
    private String taskDesc = "";

    /**
     * 获取诊断任务返回的详细数据
     */
    private String detail = "";

    /**
     * 诊断状态
     */
    private boolean status = true;


    /**
     * 诊断的任务类型
     */
    private NetworkDiagnoseManagement.networkDiagnoseType DiagnoseType;

    /**
     * 0 until setRet is called.
     */
    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getTaskDesc() {
        return taskDesc;
    }

    public void setTaskDesc(String taskDesc) {
        this.taskDesc = taskDesc;
    }

    /**
     * Empty, not null, by default.
     */
    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    /**
     * Starts true, so a result that is never given a status reads true.
     */
    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * Null until setDiagnoseType runs; the uppercase field name lets the setter assign it without
     * this.
     */
    public NetworkDiagnoseManagement.networkDiagnoseType getDiagnoseType() {
        return DiagnoseType;
    }

    public void setDiagnoseType(NetworkDiagnoseManagement.networkDiagnoseType diagnoseType) {
        DiagnoseType = diagnoseType;
    }

}
