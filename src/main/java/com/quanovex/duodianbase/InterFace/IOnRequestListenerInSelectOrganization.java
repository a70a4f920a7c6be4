/*
 * Request callback for loading tree levels. It overloads onObtainedData with a typed list plus the
 * parent TreeNode, next to the inherited Object version, so implementers must provide both.
 */
package com.quanovex.duodianbase.InterFace;

import com.quanovex.duodianbase.obj.OrganizationNode;
import com.unnamed.b.atv.model.TreeNode;

import java.util.List;

public interface IOnRequestListenerInSelectOrganization extends IOnRequestListenerWithBaseError {
    /**
     * 当知道一级目录的时候,请求二级或更多的目录列表
     *
     * @param organList   子级数据列表
     * @param currentNode 子集所属父级节点的对象
     */
    void onObtainedData(List<OrganizationNode> organList, TreeNode currentNode);
}
