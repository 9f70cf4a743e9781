package com.quaratra.lily.utils;

import android.content.Context;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.quaratra.lily.base.URLBuilder;
import com.quaratra.lily.ui.activity.LoginActivity;
import com.quaratra.lily.ui.activity.NormalWebViewActivity;
import com.quaratra.lily.ui.activity.PayProtocolActivity;
import com.quaratra.lily.ui.activity.VideoDetailActivity;
import com.quaratra.lily.ui.activity.ChooseTypeActivity;
import com.quaratra.lily.ui.activity.ConverGoodListActivity;
import com.quaratra.lily.ui.activity.ConvertHomeListActivity;
import com.quaratra.lily.ui.activity.ConvertsGoodsDetailActivity;
import com.quaratra.lily.ui.activity.DoctorPresentActivity;
import com.quaratra.lily.ui.activity.GoodsDetailActivity;
import com.quaratra.lily.ui.activity.HospDeatils2Activity;
import com.quaratra.lily.ui.activity.SearchActivity;
import com.quaratra.lily.ui.goodsDetailActivity.PeriheryGoodsDetailActivity;
import com.quaratra.lily.ui.goodsDetailActivity.PeriheryGoodsToDetailActivity;

/**
 * Starts the app's screens with the extras each one reads.
 */
public class IntentUtils {

    /**
     * Opens a web page in NormalWebViewActivity. url may be a full address or a path on the
     * app's server (URLBuilder.getUrl adds the host). The flags and the type that callers pass
     * are not read by the web view.
     */
    public static void IntentToCommonWebView(Context context, boolean showTitle, boolean share, int type,
                                             boolean showBack, String url) {
        Intent intent = new Intent(context, NormalWebViewActivity.class);
        intent.putExtra("url", URLBuilder.getUrl(url));
        context.startActivity(intent);
    }

    /**
     * Opens the log-in screen; screens that need a user send logged-out users here.
     */
    public static void IntentToLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens one video's detail page (its counts, favourite, comments) by its id.
     */
    public static void IntentToVideoDetail(Context context, String videoId) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("videoId", videoId);
        context.startActivity(intent);
    }

    /**
     * Opens the goods detail (GoodsDetailActivity) with the extras it reads; hospitalId and shopId
     * may be null. The tapped view is not used.
     */
    public static void IntentToGoodsDetial(Context context, String goodsId, String goodsType, String hospitalId,
                                           String shopId, View view) {
        context.startActivity(goodsIntent(new Intent(context, GoodsDetailActivity.class), goodsId, goodsType,
                hospitalId, shopId));
    }

    /** Opens a hospital's detail (HospDeatils2Activity, which hosts HospMainFrag). */
    public static void IntentToHospDeatils(Context context, String hospitalId) {
        context.startActivity(new Intent(context, HospDeatils2Activity.class).putExtra("hospitalId", hospitalId));
    }

    /**
     * Opens a doctor's detail (DoctorPresentActivity). type "0" is a hospital's doctor, "1" a
     * shop's doctor.
     */
    public static void IntentToDoctorDetial(Context context, String doctorId, String type) {
        Intent intent = new Intent(context, DoctorPresentActivity.class);
        intent.putExtra("doctorId", doctorId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /** Opens the category picker (ChooseTypeActivity) with classifyId preselected (null: none). */
    public static void IntentToClassifyList(Context context, String classifyId) {
        context.startActivity(new Intent(context, ChooseTypeActivity.class).putExtra("classifyId", classifyId));
    }

    /** Opens a periphery goods' detail (PeriheryGoodsDetailActivity); hospitalId and shopId may be null. */
    public static void IntentToPeriGoodsDetail(Context context, String goodsId, String goodsType, String hospitalId,
                                               String shopId) {
        context.startActivity(goodsIntent(new Intent(context, PeriheryGoodsDetailActivity.class), goodsId, goodsType,
                hospitalId, shopId));
    }

    /** Opens an other goods' detail (PeriheryGoodsToDetailActivity); hospitalId and shopId may be null. */
    public static void IntentToOtherGoodsDetial(Context context, String goodsId, String goodsType, String hospitalId,
                                                String shopId) {
        context.startActivity(goodsIntent(new Intent(context, PeriheryGoodsToDetailActivity.class), goodsId, goodsType,
                hospitalId, shopId));
    }

    private static Intent goodsIntent(Intent intent, String goodsId, String goodsType, String hospitalId, String shopId) {
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("goodsType", goodsType);
        intent.putExtra("hospitalId", hospitalId);
        intent.putExtra("shopId", shopId);
        return intent;
    }

    /**
     * Opens the signed-payment (instalment) agreement of order orderNum (type "0": a goods order)
     * on PayProtocolActivity.
     */
    public static void IntentToProtocol(Context context, String orderNum, String type) {
        context.startActivity(new Intent(context, PayProtocolActivity.class).putExtra("orderNum", orderNum)
                .putExtra("type", type));
    }

    /** Opens the exchange home. */
    public static void IntentToConverList(Context context) {
        context.startActivity(new Intent(context, ConvertHomeListActivity.class));
    }

    /** Opens the exchange goods list on the parent category classifyId (the first when null). */
    public static void IntentToConverGoodList(Context context, String classifyId) {
        context.startActivity(new Intent(context, ConverGoodListActivity.class).putExtra("classifyId", classifyId));
    }

    /** Opens an exchange goods item's detail. */
    public static void IntentToConvertGoodsDetial(Context context, String goodsId, String goodsType) {
        context.startActivity(new Intent(context, ConvertsGoodsDetailActivity.class)
                .putExtra("goodsId", goodsId).putExtra("goodsType", goodsType));
    }

    /** Opens the search screen for goods of type ("0": the home's goods, "2": exchange goods). */
    public static void IntentToSearch(Context context, String type) {
        context.startActivity(new Intent(context, SearchActivity.class).putExtra("type", type));
    }
}
