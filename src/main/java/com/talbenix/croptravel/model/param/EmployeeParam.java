/*
 * Pairs an employee with the status it gets after review; callers set both public fields directly.
 */
package com.talbenix.croptravel.model.param;

import com.talbenix.croptravel.model.Employee;

import java.io.Serializable;

/**
 * 审核员工（SubmitEmployeesChecked）：员工信息和审核后的状态。
 */
public class EmployeeParam implements Serializable {

    private static final long serialVersionUID = 1L;

    public Employee employeeInfo;

    /**
     * 审核后的员工状态
     */
    public int applyEmStatus;
}
