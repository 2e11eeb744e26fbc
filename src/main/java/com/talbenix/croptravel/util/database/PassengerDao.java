/*
 * Declares how passengers are stored in a local per-user table. keyId identifies a row for update,
 * delete and lookup, while exists matches on name and identity document instead. Bulk variants
 * take lists, and saveAll updates a row or inserts it when missing. The modifyTime queries give
 * callers timestamps they can compare against another data source.
 */
package com.talbenix.croptravel.util.database;

import com.talbenix.croptravel.model.Passenger;
import com.talbenix.croptravel.model.SimplePassengerAction;

import java.util.ArrayList;

/**
 * 标准乘机人操作类
 */
public interface PassengerDao {
    /**
     * 根据乘机人keyId更新所有字段的数据
     */
    public void update(Passenger p);

    /**
     * 根据乘机人的keyId更新所有字段的数据，批量更新
     */
    public void updateAll(ArrayList<Passenger> passengerList);

    /**
     * 按keyId更新乘机人，不存在时插入
     */
    public void saveAll(ArrayList<Passenger> ppList);

    /**
     * 查找姓名、证件类型、证件号码完全相同的乘机人
     */
    public boolean exists(Passenger p);

    /**
     * 查找所有乘机人
     */
    public ArrayList<Passenger> findAll();

    /**
     * 插入乘机人
     */
    public void insert(Passenger pp);

    /**
     * 批量插入
     */
    public void insertAll(ArrayList<Passenger> ppList);

    /**
     * 获取ModifyTime字段的最大值
     */
    public String getLastModifyTime();

    /**
     * 获取KeyId-modifyTime对
     */
    public String getKeyIdModifyTimes();

    /**
     * 获取modifyTime字段
     */
    public String getModifyTimes();

    /**
     * 根据keyId删除对应的乘机人
     */
    public void delete(Passenger p);

    /**
     * 批量删除乘机人
     */
    public void deleteAll(ArrayList<Passenger> ppList);

    /**
     * 根据提供的标准乘机人列表,匹配数据库中的数据
     */
    public ArrayList<Passenger> findBySimplePassengers(ArrayList<SimplePassengerAction> simplePassengers);

    /**
     * 删除提供的标准乘机人对应的乘机人
     */
    public void deleteBySimplePassengers(ArrayList<SimplePassengerAction> simplePassengers);

    /**
     * Returns the stored version of each given passenger, looked up by keyId; in the
     * implementation shown, passengers without a stored row are left out, and a null or empty list
     * gives null rather than an empty list.
     */
    public ArrayList<Passenger> findMatching(ArrayList<Passenger> ppList);
}
