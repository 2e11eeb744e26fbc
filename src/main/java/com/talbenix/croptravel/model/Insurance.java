package com.talbenix.croptravel.model;

import com.a.a.a.b_2;

import java.io.Serializable;

/**
 * Prices are double. isselect carries no annotation, unlike the other fields.
 */
public class Insurance implements Serializable {
    /**
     * Fixed at 1; changing it breaks reading instances serialized earlier.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 保险唯一主键
     */
    @b_2(b="KeyID")
    public String KeyID;
    /**
     * 产品名称
     */
    @b_2(b="ProductName")
    public String ProductName;
    /**
     * RealPrice
     */
    @b_2(b="RealPrice")
    public double RealPrice;
    /**
     * 部门ID
     */
    @b_2(b="DeptID")
    public int DeptID;
    /**
     * 销售价格
     */
    @b_2(b="SalePrice")
    public double SalePrice;
    /**
     * 采购价格
     */
    @b_2(b="BuyerPrice")
    public double BuyerPrice;
    /**
     * 备注
     */
    @b_2(b="Remark")
    public String Remark;
    /**
     * 是否选中
     */
    public  int isselect;
}
