/*
 * Fetches the brand list and a brand's goods from the gateway and hands each parsed result to the
 * view's onResult. Both requests are asynchronous GETs carrying the channel code, an API method
 * name, the launch timestamp, a bizContent payload and its signature. Each reply is first parsed
 * as an OriBean envelope; only when its bizContent is present is that inner JSON parsed into
 * BrandList or GoodsList, otherwise the envelope's message is shown as a toast. Only loadGoods
 * dismisses the loading dialog; loadBrands never touches it.
 */
package come.isuixin.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import come.isuixin.model.AppConstants;
import come.isuixin.model.bean.BrandList;
import come.isuixin.model.bean.GoodsList;
import come.isuixin.model.bean.OriBean;
import come.isuixin.ui.ResultCallback;
import come.isuixin.ui.myview.GifLoadingDialog;
import come.isuixin.util.JsonUtils;
import come.isuixin.util.Logger;
import come.isuixin.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Description :  加载品牌列表和品牌对应的商品
 */

public class GoodsPresenter extends BasePresenter {
    public GoodsPresenter(ResultCallback resultCallback, Context context, GifLoadingDialog loadingDialog){
        this.view=resultCallback;
        this.context=context;
        this.loadingDialog=loadingDialog;
    }

    //获取品牌请求数据
    public void loadBrands(){
        OkHttpUtils.get()
                .url(AppConstants.gatewayUrl)
                .addParams("channelCode", "ltzs")
                .addParams("method", "cn.aisuixin.api.brand.list")
                .addParams("timestamp", AppConstants.launchTime)
                .addParams("bizContent", "")
                .addParams("sign", AppConstants.sign(""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {}
                    @Override
                    public void onResponse(String response, int id) {
                        OriBean originalBean= JsonUtils.fromJson(response,OriBean.class);
                        // If the envelope comes back null, neither branch runs and the view hears
                        // nothing.
                        if(originalBean!=null&&originalBean.bizContent!=null) {
                            Logger.logJson(logTag,originalBean.bizContent,null);
                            BrandList brandList= JsonUtils.fromJson(originalBean.bizContent, BrandList.class);
                            view.onResult(brandList);
                        }else if(originalBean!=null)
                            ToastUtils.showToast(context,originalBean.getMsg());
                    }
                });
    }
    //获取品牌下商品的信息
    public void loadGoods(String brandId){
        Map<String ,Object> map=new HashMap<>();
        Map<String ,Object> pageInfo=new HashMap<>();
        // Always requests pageStart 0 with pageLimit 100; this method takes no paging argument.
        pageInfo.put("pageStart",0);
        pageInfo.put("pageLimit",100);
        map.put("pageInfoReqBodyVO",pageInfo);
        // An empty or null brandId leaves the key out, so the query is sent with only the page
        // info.
        if(!TextUtils.isEmpty(brandId)) //品牌
            map.put("brandId",brandId);
        OkHttpUtils.get()
                .url(AppConstants.gatewayUrl)
                .addParams("channelCode", "ltzs")
                .addParams("method", "CN.AISUIXIN.API.GOODSINFO.QUERY.CODE")
                .addParams("timestamp", AppConstants.launchTime)
                .addParams("sign", AppConstants.sign(JsonUtils.toJson(map)))
                .addParams("bizContent", JsonUtils.toJson(map))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.dismiss();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        loadingDialog.dismiss();
                        OriBean originalBean= JsonUtils.fromJson(response,OriBean.class);
                        if(originalBean!=null&&originalBean.bizContent!=null) {
                            Logger.logJson("AllTypeFragment_right",originalBean.bizContent,null);
                            GoodsList goodsList= JsonUtils.fromJson(originalBean.bizContent, GoodsList.class);
                            view.onResult(goodsList);
                        }else if(originalBean!=null)
                            ToastUtils.showToast(context,originalBean.getMsg());
                    }
                });
    }
}
