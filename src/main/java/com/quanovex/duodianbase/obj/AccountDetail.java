/*
 * Holds one user's account details: identity and dates as strings, a numeric state code, four
 * group ids, and money, time and traffic figures as doubles. There is no logic; each getter
 * returns its field and each setter overwrites it. Dates and times stay as text, so any parsing or
 * comparison happens in calling code. String fields start as empty strings and numbers start at
 * zero, except name, which starts null.
 */
package com.quanovex.duodianbase.obj;

/**
 * 用户的账号详细信息
 */

public class AccountDetail
{

    /**
     * 账号
     */
    private String account = "";

    /**
     * 注册日期
     *
     */
    private String register_date = "";

    /**
     * 开始使用日期
     */
    private String start_date = "";

    /**
     * 账号状态 ：状态：
     * 1-正常，2-挂失
     * 3-无认证记录，4-欠费，
     * 5-基础月功能费用不足，
     * 6-账号数据错误
     * 7-已销户，8-优惠暂停
     * 9-不能正常使用套餐
     * 10-不能正常使用账户中余额
     * 注为4-欠费，5-基础月功能费用不足，
     * 6-账号数据错误，9-不能正常使用套餐，
     * 10-不能正常使用账户中余额，表示停机
     */
    private int user_state;

    /**
     * 状态时间
     */
    private String state_time = "";

    /**
     * 状态备注
     */
    private String state_memo = "";

    /**
     *套餐组ID
     */
    private int package_group_id;

    /**
     * 计费组ID
     */
    private int billing_group_id;

    /**
     * 地区组ID
     */
    private int area_group_id;

    /**
     * 宽带类型组ID
     */
    private int bandwidth_group_id;

    /**
     * 到期时间
     */
    private String invalid_date = "";

    /**
     * 账户余额
     */
    private double balance;

    /**
     * 剩余时长
     */
    private double left_time;

    /**
     * 剩余流量
     */
    private double left_flow;

    /**
     * 使用费用
     */
    private double use_money;

    /**
     * 使用时长
     */
    private double use_time_current;

    /**
     * 使用流量
     */
    private double use_flow_current;

    /**
     * 总使用时长
     */
    private double use_time;

    /**
     * 总使用流量
     */
    private double use_flow;

    /**
     * 可使用时间
     */
    private double available_time;
    /**
     * 可使用流量
     */
    private double available_flow;

    /**
     * Unlike the other string fields, name has no initializer, so getName returns null until
     * setName is called.
     */
    private String name;//用户名


    public String getAccount()
    {
        return account;
    }

    /**
     * Setters store the argument as given, so passing null replaces the empty-string default and
     * the matching getter then returns null.
     */
    public void setAccount( String account )
    {
        this.account = account;
    }

    public String getRegister_date()
    {
        return register_date;
    }

    public void setRegister_date( String register_date )
    {
        this.register_date = register_date;
    }

    public String getStart_date()
    {
        return start_date;
    }

    public void setStart_date( String start_date )
    {
        this.start_date = start_date;
    }

    /**
     * Returns 0 when the state was never set, which is not one of the listed codes.
     */
    public int getUser_state()
    {
        return user_state;
    }

    /**
     * No range check is made; any int, including 0 or 11, is stored unchanged.
     */
    public void setUser_state( int user_state )
    {
        this.user_state = user_state;
    }

    public String getState_time()
    {
        return state_time;
    }

    public void setState_time( String state_time )
    {
        this.state_time = state_time;
    }

    public String getState_memo()
    {
        return state_memo;
    }

    public void setState_memo( String state_memo )
    {
        this.state_memo = state_memo;
    }

    /**
     * All four group ids default to 0 and are plain ints; no lookup is done here.
     */
    public int getPackage_group_id()
    {
        return package_group_id;
    }

    public void setPackage_group_id( int package_group_id )
    {
        this.package_group_id = package_group_id;
    }

    public int getBilling_group_id()
    {
        return billing_group_id;
    }

    public void setBilling_group_id( int billing_group_id )
    {
        this.billing_group_id = billing_group_id;
    }

    public int getArea_group_id()
    {
        return area_group_id;
    }

    public void setArea_group_id( int area_group_id )
    {
        this.area_group_id = area_group_id;
    }

    public int getBandwidth_group_id()
    {
        return bandwidth_group_id;
    }

    public void setBandwidth_group_id( int bandwidth_group_id )
    {
        this.bandwidth_group_id = bandwidth_group_id;
    }

    /**
     * The expiry date is kept as text with no enforced format, so callers must parse it
     * themselves.
     */
    public String getInvalid_date()
    {
        return invalid_date;
    }

    public void setInvalid_date( String invalid_date )
    {
        this.invalid_date = invalid_date;
    }

    /**
     * Balance is a double, so sums of amounts can show binary rounding; for example, 0.1 + 0.2
     * gives 0.30000000000000004.
     */
    public double getBalance()
    {
        return balance;
    }

    public void setBalance( double balance )
    {
        this.balance = balance;
    }

    /**
     * left_time and left_flow keep whatever units the source supplies; these accessors do no
     * conversion.
     */
    public double getLeft_time()
    {
        return left_time;
    }

    public void setLeft_time( double left_time )
    {
        this.left_time = left_time;
    }

    public double getLeft_flow()
    {
        return left_flow;
    }

    public void setLeft_flow( double left_flow )
    {
        this.left_flow = left_flow;
    }

    public double getUse_money()
    {
        return use_money;
    }

    public void setUse_money( double use_money )
    {
        this.use_money = use_money;
    }

    /**
     * The current figures and the totals below are separate fields, and setting one never updates
     * the other.
     */
    public double getUse_time_current()
    {
        return use_time_current;
    }

    public void setUse_time_current( double use_time_current )
    {
        this.use_time_current = use_time_current;
    }

    public double getUse_flow_current()
    {
        return use_flow_current;
    }

    public void setUse_flow_current( double use_flow_current )
    {
        this.use_flow_current = use_flow_current;
    }

    public double getUse_time()
    {
        return use_time;
    }

    public void setUse_time( double use_time )
    {
        this.use_time = use_time;
    }

    public double getUse_flow()
    {
        return use_flow;
    }

    public void setUse_flow( double use_flow )
    {
        this.use_flow = use_flow;
    }

    /**
     * available_time and available_flow are not computed from the left or used values here; each
     * must be set directly.
     */
    public double getAvailable_time()
    {
        return available_time;
    }

    public void setAvailable_time( double available_time )
    {
        this.available_time = available_time;
    }

    public double getAvailable_flow()
    {
        return available_flow;
    }

    public void setAvailable_flow( double available_flow )
    {
        this.available_flow = available_flow;
    }

    public String getName()
    {
        return name;
    }

    public void setName( String name )
    {
        this.name = name;
    }
}
