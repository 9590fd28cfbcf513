/*
 * Gets and sets a list of Model entries as table data.
 */
package com.ixdaren.android.view.lotto_ball_views;

import java.util.List;

public interface LottoBallDataProvider {
    List<Model> getTableData();
    void setTableData(List<Model> tableData);
}
