// Stand-in for LitePal's ClusterQuery (org.litepal.crud): the where/order/limit chain of DataSupport.
package org.litepal.crud;

import java.util.List;

/**
 * Unlike LitePal's ClusterQuery, this offers no select, where, offset, findLast or count.
 */
public class ClusterQuery {

    String[] mConditions;
    String mOrder;
    private String mLimit;

    ClusterQuery() {
    }

    public ClusterQuery order(String column) {
        mOrder = column;
        return this;
    }

    public ClusterQuery limit(int value) {
        mLimit = String.valueOf(value);
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        synchronized (DataSupport.class) {
            return DataSupport.query(modelClass, mConditions, mOrder, mLimit);
        }
    }

    public <T> T findFirst(Class<T> modelClass) {
        synchronized (DataSupport.class) {
            List<T> list = DataSupport.query(modelClass, mConditions, mOrder == null ? "id" : mOrder, "1");
            return list.isEmpty() ? null : list.get(0);
        }
    }
}
