package com.quanovex.duodianbase.obj;

/**
 * getADItem() returns Object, so callers must cast it according to getADType().
 */
public interface IStartupAD
{
    /**
     *
     * @return 当前广告的类型
     */
    int getADType();

    /**
     *
     * @return 广告数据，返回任意类型
     */
    Object getADItem();
}
