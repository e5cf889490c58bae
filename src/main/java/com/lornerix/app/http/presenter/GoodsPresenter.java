package com.lornerix.app.http.presenter;

import com.lornerix.app.Constants;
import com.lornerix.app.bean.GoodBean;
import com.lornerix.app.http.ApiManager;
import com.lornerix.app.http.constract.GoodsService;

import io.reactivex.Observer;

/**
 * Wraps the GoodsService endpoints. Every request starts with the app key and API version
 * constants.
 */
public class GoodsPresenter {

    private GoodsService goodsService=null;

    public GoodsPresenter() {
        this.goodsService = ApiManager.getInstance().getmRetrofit().create(GoodsService.class);
    }

    /**
     * 获取商品列表
     * @param token
     * @param user_id
     * @param brand_id
     * @param category_id
     * @param keywords
     * @param sortby
     * @param seckill
     * @param proCate
     * @param page
     * @param pageSize
     */
    public void getGoodList(String token, String user_id, String brand_id, String category_id, String keywords, String sortby,String seckill,String proCate, String page, String pageSize, Observer<GoodBean.GoodList> observer){
        // All ten caller values are Strings forwarded by position and must follow
        // GoodsService.getGoodsList. Here the token comes before user_id, which is the reverse of
        // most other calls.
        ApiManager.getInstance().toSubscribe(goodsService.getGoodsList(Constants.APPKEY,Constants.API_VERSION, token,user_id,brand_id,category_id,keywords,sortby,seckill,proCate,page,pageSize),observer);
    }

    /**
     * 获取商品详情
     * @param token
     * @param goodId
     * @param observer
     */
    public void getGoodsDetail(String token,String goodId,Observer<GoodBean.GoodDetail> observer){
        // Sends the token and goods id but no user id.
        ApiManager.getInstance().toSubscribe(goodsService.getGoodsDetail(Constants.APPKEY,Constants.API_VERSION,token,goodId),observer);
    }

    /**
     * 获取分类列表
     * @param observer
     */
    public void getCateList(Observer<GoodBean.CateList> observer){
        // Takes no caller values. getKeySearchList and getGoodsCategory follow the same shape and
        // differ only in the endpoint and result type.
        ApiManager.getInstance().toSubscribe(goodsService.getCateList(Constants.APPKEY,Constants.API_VERSION),observer);
    }

    /**
     * 获取商品的属性
     * @param type
     * @param category_id
     * @param observer
     */
    public void getAttributeList(String type,String category_id, Observer<GoodBean.Attribute> observer){
        ApiManager.getInstance().toSubscribe(goodsService.getAttributeList(Constants.APPKEY,Constants.API_VERSION,type,category_id),observer);
    }

    /**
     * 立即购买
     * @param user_id
     * @param token
     * @param goods_id
     * @param num
     * @param type
     * @param observer
     */
    public void goodsConfirm(String user_id,String token,String goods_id,String num, String type, Observer<GoodBean.GoodConfirmInfo> observer) {
        // num is a String that is not range-checked here. The result is a GoodConfirmInfo for this
        // single goods and type.
        ApiManager.getInstance().toSubscribe(goodsService.goodsConfirm(Constants.APPKEY, Constants.API_VERSION,user_id,token,goods_id,num,type),observer);
    }

    /**
     * 获取商品的属性联动价格
     * @param userId
     * @param goodsId
     * @param attrId
     * @param observer
     */
    public void getGoodsPrice(String userId, String goodsId, String attrId, Observer<GoodBean.GoodsPrice> observer) {
        // attrId is one String passed as given. No splitting or formatting happens here.
        ApiManager.getInstance().toSubscribe(goodsService.getGoodsPrice(Constants.APPKEY, Constants.API_VERSION,userId,goodsId,attrId),observer);
    }

    /**
     * 获取推荐类型列表
     * @param userId
     * @param observer
     */
    public void getRecommendTypeList(String userId,Observer<GoodBean.RecommendTypeList> observer){
        ApiManager.getInstance().toSubscribe(goodsService.getRecommendTypeList(Constants.APPKEY,Constants.API_VERSION,userId),observer);
    }

    /** 获取关键字搜索关键词
     *
     * @param observer
     */
    public void getKeySearchList(Observer<GoodBean.KeySearchList> observer){
        ApiManager.getInstance().toSubscribe(goodsService.getKeySearchList(Constants.APPKEY,Constants.API_VERSION),observer);
    }

    /**
     * 获取商品类型
     * @param observer
     */
    public void getGoodsCategory(Observer<GoodBean.ProductCategoryList> observer){
        ApiManager.getInstance().toSubscribe(goodsService.getGoodsCategory(Constants.APPKEY,Constants.API_VERSION),observer);
    }
}
