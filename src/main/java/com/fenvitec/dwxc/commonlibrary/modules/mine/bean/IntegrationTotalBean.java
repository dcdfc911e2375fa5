/*
 * Pairs two integer point totals as plain data; no net figure is derived here, so a caller needing
 * the balance subtracts expense from income itself, e.g. 120 and 45 give 75.
 */
package com.fenvitec.dwxc.commonlibrary.modules.mine.bean;

public class IntegrationTotalBean {
    private int incomeIntegraion;  //收入总积分
    private int expenseIntegraion; //支出总积分

    public int getIncomeIntegraion() {
        return incomeIntegraion;
    }

    public void setIncomeIntegraion(int incomeIntegraion) {
        this.incomeIntegraion = incomeIntegraion;
    }

    public int getExpenseIntegraion() {
        return expenseIntegraion;
    }

    public void setExpenseIntegraion(int expenseIntegraion) {
        this.expenseIntegraion = expenseIntegraion;
    }
}
