package amodule.model;

/**
 * 列表数据模型，getModelType 决定其样式：1 推荐，2 广告，3 二级列表，4 头部。
 */
public abstract class AbsModel {

    public abstract int getModelType();
}
