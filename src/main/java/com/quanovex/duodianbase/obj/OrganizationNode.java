/*
 * Node of the organisation tree with a name and a type string, exposed only through getters, with
 * no child list.
 */
package com.quanovex.duodianbase.obj;

/**
 * 组织树的一个节点。type 为 "school" 时是叶子节点。
 */
public class OrganizationNode {
    private String name;
    private String type;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
