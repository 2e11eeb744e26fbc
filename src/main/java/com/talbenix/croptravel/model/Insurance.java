/*
 * Insurance product offered with a booking: key ID, product name, real, sale and buyer prices as
 * doubles, department ID as an int, and a remark, each mapped to a key of the same name. isselect
 * has no JSONField annotation, so fastjson uses the field's own name for it. It holds the
 * selection state as an int.
 */
package com.talbenix.croptravel.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class Insurance implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 保险唯一主键
     */
    @JSONField(name = "KeyID")
    public String KeyID;
    /**
     * 产品名称
     */
    @JSONField(name = "ProductName")
    public String ProductName;
    /**
     * RealPrice
     */
    @JSONField(name = "RealPrice")
    public double RealPrice;
    /**
     * 部门ID
     */
    @JSONField(name = "DeptID")
    public int DeptID;
    /**
     * 销售价格
     */
    @JSONField(name = "SalePrice")
    public double SalePrice;
    /**
     * 采购价格
     */
    @JSONField(name = "BuyerPrice")
    public double BuyerPrice;
    /**
     * 备注
     */
    @JSONField(name = "Remark")
    public String Remark;
    /**
     * 是否选中
     */
    public  int isselect;
}
