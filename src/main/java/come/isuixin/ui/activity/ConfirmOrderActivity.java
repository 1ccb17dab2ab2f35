/*
 * Drives a rental order confirmation screen: it fills goods, price and receiver views from a
 * signed gateway request, collects an emergency contact, validates the form and submits a receiver
 * update. onCreate picks one of two load paths from the "from" extra. loadOrder uses the intent's
 * order id. loadReceiveInfo parses receiver JSON and then calls loadOrderDetail, which reads the
 * id from prefs. orderNo, orderDetail and addressValue are shared by loading, editing and
 * submission. submitOrder relies on orderDetail's deposit to choose between a payment sign request
 * and a freeze authorization. Contact picking, address editing and permission replies come back
 * through request codes 0, 100 and 2.
 */
package come.isuixin.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.contrarywind.view.WheelView;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import come.isuixin.MyApp;
import come.isuixin.R;
import come.isuixin.model.AppConstants;
import come.isuixin.model.bean.GoodsReceipBean;
import come.isuixin.model.bean.OrderDBean;
import come.isuixin.model.bean.OriBean;
import come.isuixin.model.bean.ParamBean;
import come.isuixin.model.bean.ShouHuoPerson;
import come.isuixin.presenter.PermissionDialogPresenter;
import come.isuixin.ui.adapter.StringWheelAdapter;
import come.isuixin.ui.myview.BottomDialog;
import come.isuixin.ui.myview.CenterDialog;
import come.isuixin.ui.myview.FlowLayout;
import come.isuixin.ui.myview.GifLoadingDialog;
import come.isuixin.ui.myview.LoadingDialogFactory;
import come.isuixin.util.ActivityStack;
import come.isuixin.util.AlipayManager;
import come.isuixin.util.AuthorizeManager;
import come.isuixin.util.DensityUtil;
import come.isuixin.util.JsonUtils;
import come.isuixin.util.Logger;
import come.isuixin.util.MathUtils;
import come.isuixin.util.PhoneUtils;
import come.isuixin.util.PrefsUtils;
import come.isuixin.util.TokenManager;
import come.isuixin.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Views are bound by ButterKnife in onCreate, so any method that touches them must run after bind.
 */
public class ConfirmOrderActivity extends BaseActivity {

	/**
	 * Created once in onCreate when still null; shown before loadOrderDetail and submitOrder
	 * requests and dismissed in both their success and error callbacks.
	 */
	public GifLoadingDialog loadingDialog;
	/**
	 * Set from the intent on the loadOrder path and from the "orderId" pref on the loadOrderDetail
	 * path; submitOrder sends it as "orderNo" and passes it to the authorization request.
	 */
	private String orderNo;
	/**
	 * Created only when contact permission is denied, so onStart's null check skips it until a
	 * denial has happened.
	 */
	private PermissionDialogPresenter contactPermissionHelper;

	/**
	 * Uses the title text set in initViews as the page name, and falls back to an empty string
	 * while the view is unbound.
	 */
	@Override
	public String getPageName() {
		if (tvContent != null) {
			return tvContent.getText().toString();
		}
		return "";
	}

	@BindView(R.id.iv_left)
	ImageView ivLeft;
	@BindView(R.id.tv_content)
	TextView tvContent;
	@BindView(R.id.iv_right)
	ImageView ivRight;
	@BindView(R.id.img)
	ImageView img;
	@BindView(R.id.goods_name)
	TextView goodsName;
	@BindView(R.id.param_name)
	FlowLayout paramName;
	@BindView(R.id.souqi_price1)
	TextView souqiPrice;
	@BindView(R.id.confirm_mingxi)
	TextView confirmMingxi;
	@BindView(R.id.ll_mingxi)
	LinearLayout llMingxi;//订单明细
	@BindView(R.id.surplus_bill)
	TextView surplusBill;
	@BindView(R.id.souquan_price)
	TextView souquanPrice;
	@BindView(R.id.total_yajin_price)
	TextView totalYajinPrice;
	@BindView(R.id.yajin_price)
	TextView yajinPrice;
	@BindView(R.id.name)
	TextView name;
	@BindView(R.id.phone_number)
	TextView phoneNumber;
	@BindView(R.id.address)
	TextView address;
	@BindView(R.id.ll_bianji)
	LinearLayout llBianji;
	@BindView(R.id.contact_name)
	TextView contactName;
	@BindView(R.id.contact_phone)
	TextView contactPhone;
	@BindView(R.id.contact_relationship)
	TextView contactRelationship;
	@BindView(R.id.relationship)
	RelativeLayout relationship;
	@BindView(R.id.ll_contacts)
	RelativeLayout llContacts;
	@BindView(R.id.agree)
	CheckBox agree;
	@BindView(R.id.service_protocal)
	TextView serviceProtocal;
	@BindView(R.id.place_order)
	TextView placeOrder;
	@BindView(R.id.rl_agree)
	RelativeLayout rlAgree;
	@BindView(R.id.rl_help)
	RelativeLayout rlHelp;
	@BindView(R.id.ll_bottom)
	LinearLayout llBottom;

	/**
	 * Written by either load callback and read later by submitOrder, the detail dialog and the
	 * service agreement link; it stays null until a response with parsable bizContent arrives.
	 */
	private OrderDBean orderDetail;


	/**
	 * Fills goods, prices and the receiver fields from one order detail request without showing
	 * the loading dialog; an empty id returns before any request is built.
	 */
	private void loadOrder(String orderNo){

		Log.e("确认订单页OrderNo",orderNo);
		if(TextUtils.isEmpty(orderNo)){
			return;
		}
		Map<String, String> map = new HashMap<>();

		if (TextUtils.isEmpty(orderNo)) {
			ToastUtils.showToast(this, "哥们，咋没订单id呢？");
			return;
		}

		map.put("orderId", orderNo);

		// The same map JSON is both signed and sent as bizContent, so the two must be built from
		// the same map for the signature to match.
		OkHttpUtils.get().
				url(AppConstants.gatewayUrl)
				.addParams("channelCode", "ltzs")
				.addParams("method", "cn.aisuixin.api.authorized.order.detail")
				.addParams("timestamp", AppConstants.launchTime)
				.addParams("sign", AppConstants.sign(JsonUtils.toJson(map)))
				.addParams("bizContent", JsonUtils.toJson(map))
				.addParams("token", TokenManager.getInstance(ConfirmOrderActivity.this).getToken())
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
					}

					@Override
					public void onResponse(String response, int id) {

						// A null parsed wrapper or null bizContent skips all view updates
						// silently; only a null parsed detail shows the empty-data toast.
						OriBean oriBean = JsonUtils.fromJson(response, OriBean.class);
						if (oriBean != null) {
							if (oriBean.getBizContent() != null) {

								orderDetail = JsonUtils.fromJson(
										oriBean.getBizContent(), OrderDBean.class);

								Logger.log(oriBean.getBizContent(), "确认订单");
								// From here views are filled in order. The remaining-rent text
								// joins monthly rent with leaseTerm minus one; for example, rent
								// 300.00 over 12 terms reads ¥300.00*11期.
								if (orderDetail != null) {

									if (orderDetail.getGoods() != null) {

										if(orderDetail.getGoods().getMainImgInfoDto()!=null){
											Glide.with(MyApp.getContext()).load(orderDetail.getGoods().getMainImgInfoDto().getAddress()).into(img);
										}

										goodsName.setText(orderDetail.getGoods().getGoodsName());
									}

									//                    规格属性,需要解析
									if (!TextUtils.isEmpty(orderDetail.getSku().getSalesAttributes())) {

										List<ParamBean> params = JsonUtils.fromJsonList(orderDetail.getSku().getSalesAttributes(), new TypeToken<List<ParamBean>>() {
										}.getType());

										// Old tags are cleared first so a repeated load does not
										// append a second set of attribute tags to the flow
										// layout.
										paramName.removeAllViews();

										for (int i = 0; i < params.size(); i++) {
											addParamTag(params.get(i).getV());
										}

									}

									//                首期
									souqiPrice.setText("¥" + orderDetail.getFirstPrice());

//        优惠金额为0时，直接显示明细
									if (orderDetail.getDiscountPrice().equals("0.00")) {
										// Chosen only when the discount string is exactly "0.00";
										// another zero format such as "0" would fall through to
										// the savings text.
										confirmMingxi.setText("明细");
									} else {
										confirmMingxi.setText("已经为您节省¥" + orderDetail.getDiscountPrice());
									}

									//                    剩余租金
									surplusBill.setText("¥" + orderDetail.getMonthlyRent() + "*" + (orderDetail.getLeaseTerm()-1)+"期");
									souquanPrice.setText("¥" + orderDetail.getDeposit());
									//                    总押金
									totalYajinPrice.setText("¥" + orderDetail.getMarkerPrice());
//                    真实押金
									long totalDeposit = orderDetail.getMarkerPrice(false);
									long realDeposit = orderDetail.getDeposit(false);
									// The difference is the part of the full deposit the user does
									// not pay, shown with a minus sign. For example, 500000 and
									// 120000 give 380000 before formatNumber.
									long waivedDeposit = totalDeposit - realDeposit;
									yajinPrice.setText("-¥" +
											MathUtils.formatNumber(waivedDeposit, 100, 2));


									// Unlike loadOrderDetail, this path also takes receiver name,
									// phone and address from the order itself, keeping
									// addressValue in step with the shown address.
									name.setText(orderDetail.getLinkMan());
									phoneNumber.setText(orderDetail.getPhone());
									addressValue=orderDetail.getAddress();
									address.setText(orderDetail.getAddress());

								} else {
									ToastUtils.showToast(ConfirmOrderActivity.this, "数据为空");
								}

							}
						}
						Logger.log("ConfirmOrderActivity：获取订单信息", response);
					}
				});
	}

	// 读取指定联系人信息的方法
	private String[] readContact(Uri contactData){
		// Returns name and phone from the first row of the picked phone URI, or null when the
		// query yields no cursor or no rows; the cursor is closed on both paths.
		String[] contact = new String[2];
		Cursor cursor = getContentResolver().query(contactData,null,null,null,null);
		if (cursor != null && cursor.moveToFirst()){
			contact[0] = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
			contact[1] = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
			cursor.close();
			return contact;
		}
		if (cursor != null) {
			cursor.close();
		}
		return null;
	}

	/**
	 * Holds the address apart from the TextView because submission and the edit screen read this
	 * value, so every address update must set both.
	 */
	private String addressValue="";
	//    页面初始化
	private void initViews() {
		// Hides the right title icon and lets the attribute flow layout keep spare space before
		// any tags are added.
		tvContent.setText("确认订单");
		ivRight.setVisibility(View.GONE);
		paramName.setHasRemainSpace(true);
	}

	/**
	 * Builds one small bordered tag per sales attribute value, with paddings converted from dp so
	 * they scale with screen density.
	 */
	private void addParamTag(String param) {
		TextView tv = new TextView(getApplicationContext());
		tv.setTextSize(10);
		tv.setTextColor(getResources().getColor(R.color.black_mid));
		tv.setPadding(DensityUtil.dip2px(this, 3), DensityUtil.dip2px(this,
				1), DensityUtil.dip2px(this, 3), DensityUtil.dip2px(this, 1));
		tv.setBackgroundResource(R.drawable.k_black2);
		tv.setText(param);

		paramName.addView(tv);
	}

	/**
	 * Set only by loadReceiveInfo when the receiver JSON has bizContent.
	 */
	private GoodsReceipBean goodsReceipt;


	/**
	 * Same request and price filling as loadOrder, but the id comes from the "orderId" pref and
	 * the receiver fields are left as loadReceiveInfo set them.
	 */
	private void loadOrderDetail(){

		orderNo =(String) PrefsUtils.get("orderId","");
		Log.e("确认订单页OrderNo",orderNo);

		Map<String, String> map = new HashMap<>();

		if (TextUtils.isEmpty(orderNo)) {
			ToastUtils.showToast(this, "哥们，咋没订单id呢？");
			return;
		}

		map.put("orderId", orderNo);
		// Shown only after the id check, so the early return never leaves the dialog open.
		loadingDialog.show();

		OkHttpUtils.get().
				url(AppConstants.gatewayUrl)
				.addParams("channelCode", "ltzs")
				.addParams("method", "cn.aisuixin.api.authorized.order.detail")
				.addParams("timestamp", AppConstants.launchTime)
				.addParams("sign", AppConstants.sign(JsonUtils.toJson(map)))
				.addParams("bizContent", JsonUtils.toJson(map))
				.addParams("token", TokenManager.getInstance(ConfirmOrderActivity.this).getToken())
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						loadingDialog.dismiss();
					}

					@Override
					public void onResponse(String response, int id) {

						// Dismissed before parsing so a parse failure cannot leave the dialog on
						// screen.
						loadingDialog.dismiss();
						OriBean oriBean = JsonUtils.fromJson(response, OriBean.class);
						if (oriBean != null) {
							if (oriBean.getBizContent() != null) {

								orderDetail = JsonUtils.fromJson(
										oriBean.getBizContent(), OrderDBean.class);

								if (orderDetail != null) {

									if (orderDetail.getGoods() != null) {


										if(orderDetail.getGoods().getMainImgInfoDto()!=null){
											Glide.with(MyApp.getContext()).load(orderDetail.getGoods().getMainImgInfoDto().getAddress()).into(img);
										}

										goodsName.setText(orderDetail.getGoods().getGoodsName());
									}

									//                    规格属性,需要解析
									if (!TextUtils.isEmpty(orderDetail.getSku().getSalesAttributes())) {

										List<ParamBean> params = JsonUtils.fromJsonList(orderDetail.getSku().getSalesAttributes(), new TypeToken<List<ParamBean>>() {
										}.getType());

										paramName.removeAllViews();

										for (int i = 0; i < params.size(); i++) {
											addParamTag(params.get(i).getV());
										}

									}

									//                首期
									souqiPrice.setText("¥" + orderDetail.getFirstPrice());

//        优惠金额为0时，直接显示明细
									if (orderDetail.getDiscountPrice().equals("0.00")) {
										confirmMingxi.setText("明细");
									} else {
										confirmMingxi.setText("已经为您节省¥" + orderDetail.getDiscountPrice());
									}

									//                    剩余租金
									surplusBill.setText("¥" + orderDetail.getMonthlyRent() + "*" + (orderDetail.getLeaseTerm()-1)+"期");
									souquanPrice.setText("¥" + orderDetail.getDeposit());
									//                    总押金
									totalYajinPrice.setText("¥" + orderDetail.getMarkerPrice());
//                    真实押金
									long totalDeposit = orderDetail.getMarkerPrice(false);
									long realDeposit = orderDetail.getDeposit(false);
									long waivedDeposit = totalDeposit - realDeposit;
									yajinPrice.setText("-¥" +
											MathUtils.formatNumber(waivedDeposit, 100, 2));



								} else {
									ToastUtils.showToast(ConfirmOrderActivity.this, "数据为空");
								}

							}
						}
						Logger.log("ConfirmOrderActivity：获取订单信息", response);
					}
				});
	}
	/**
	 * Raw receiver JSON from the "huojian_result" extra, kept after parsing.
	 */
	private String receiveJson;

	//    获取收获地址
	public void loadReceiveInfo() {

		// Fills receiver fields from the extra and only then loads the order, so the order request
		// is never sent when the extra lacks bizContent.
		receiveJson = getIntent().getStringExtra("huojian_result");
		Logger.log("确认订单 获取用户地址：", receiveJson);
		OriBean oriBean = JsonUtils.fromJson(receiveJson, OriBean.class);
		if (oriBean != null) {
			if (oriBean.getBizContent() != null) {
				goodsReceipt = JsonUtils.fromJson(oriBean.getBizContent(), GoodsReceipBean.class);
				name.setText(goodsReceipt.getUserName());
				phoneNumber.setText(goodsReceipt.getMobile());
				addressValue=goodsReceipt.getAddress();
				address.setText(goodsReceipt.getAddress());
				loadOrderDetail();
			}
		}

	}

	//    取人的关系的dialog
	private void showRelationDialog() {
		// Offers seven fixed relationship choices on a non-cyclic wheel; confirm copies the chosen
		// item into the relationship field and cancel leaves it unchanged.
		View view = View.inflate(this, R.layout.relation_select, null);
		final BottomDialog dialog = new BottomDialog(this, view);
		final WheelView wheelView = view.findViewById(R.id.wheelview);
		final List<String> relations = new ArrayList<>();
		Button btnCancel = view.findViewById(R.id.btnCancel);
		Button btnConfirm = view.findViewById(R.id.btnConfirm);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});

		btnConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// The wheel's current index maps directly into relations, which is filled before
				// the dialog is shown and so is complete by the time confirm can be tapped.
				contactRelationship.setText(relations.get(wheelView.getCurrentItem()));
				dialog.dismiss();
			}
		});
		wheelView.setCyclic(false);
		relations.add("父母");
		relations.add("子女");
		relations.add("同事");
		relations.add("同学");
		relations.add("朋友");
		relations.add("配偶");
		relations.add("兄弟姐妹");
		wheelView.setAdapter(new StringWheelAdapter(relations));
		dialog.show();

	}


	//    提交订单
	private void submitOrder() {
		// Checks run in a fixed order and stop at the first failure with its own toast; only when
		// all pass is the receiver update sent.
		Map<String, String> map = new HashMap<>();
		map.put("orderNo", orderNo);
		if (TextUtils.isEmpty(phoneNumber.getText().toString())) {
			ToastUtils.showToast(ConfirmOrderActivity.this, "请填写手机号");
			return;
		}
		if (TextUtils.isEmpty(addressValue)) {
			ToastUtils.showToast(ConfirmOrderActivity.this, "请填写收货地址");
			return;
		}
		if (TextUtils.isEmpty(name.getText().toString())) {
			ToastUtils.showToast(ConfirmOrderActivity.this, "请填写收货人姓名");
			return;
		}
		if (TextUtils.isEmpty(contactPhone.getText().toString()) ||
				!PhoneUtils.isValidPhone(this, contactPhone.getText().toString())) {
			ToastUtils.showToast(ConfirmOrderActivity.this, "请输入正确的11位手机号");
			return;
		}
		// A contact name over ten characters is rejected; for example, an 11-character name stops
		// here.
		if (TextUtils.isEmpty(contactName.getText().toString()) || contactName.getText().toString().length() > 10) {
			ToastUtils.showToast(ConfirmOrderActivity.this, "请输入正确的姓名");
			return;
		}
		if (TextUtils.isEmpty(contactRelationship.getText().toString())) {
			ToastUtils.showToast(this, "请填写与紧急联系人的关系");
			return;
		}

		String loginNumber = (String) PrefsUtils.get("login_number", "");

		Logger.log("判重","account_number="+loginNumber+" contactPhone=" +
				""+contactPhone.getText().toString()+" phoneNumber="+phoneNumber.getText().toString()+
				" name="+name.getText().toString()
				+" contactName="+contactName.getText().toString()
		);

		// Blocks submission when no login number is stored, or when the contact's phone matches
		// the login number or receiver phone, or the contact's name matches the receiver name;
		// every case shows the same toast.
		if(TextUtils.isEmpty(loginNumber)
				||  (
				contactPhone.getText().toString().equals(loginNumber) ||
						contactPhone.getText().toString().equals(phoneNumber.getText().toString())
						|| contactName.getText().toString().equals(name.getText().toString())
		)){
			ToastUtils.showToast(ConfirmOrderActivity.this,"紧急联系人姓名不能填写本人姓名");
			return;
		}

		map.put("phone", phoneNumber.getText().toString());
		map.put("address", addressValue);
		map.put("linkMan", name.getText().toString());
		map.put("relationPhone", contactPhone.getText().toString());
		map.put("relationName", contactName.getText().toString());
		map.put("relation", contactRelationship.getText().toString());
		map.put("compatible", "true");

		// Shown only after validation passes, so rejected forms never open the loading dialog.
		loadingDialog.show();

		OkHttpUtils.get().
				url(AppConstants.gatewayUrl)
				.addParams("channelCode", "ltzs")
				.addParams("method", "cn.aisuixin.api.authorized.receive" +
						".update")
				.addParams("timestamp", AppConstants.launchTime)
				.addParams("sign", AppConstants.sign(JsonUtils.toJson(map)))
				.addParams("bizContent", JsonUtils.toJson(map))
				.addParams("token", TokenManager.getInstance(ConfirmOrderActivity.this).getToken())
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						loadingDialog.dismiss();
					}

					@Override
					public void onResponse(String response, int id) {
						loadingDialog.dismiss();
						OriBean oriBean = JsonUtils.fromJson(response, OriBean.class);
						if (oriBean != null) {
							// Only code "10000" goes on to payment or authorization; any other
							// code shows the server message.
							if (oriBean.getCode().equals("10000")) {
								String deposit = orderDetail == null ? null : orderDetail.getDeposit();
								// An empty deposit, or no order detail loaded, ends here with no
								// message, after the receiver update has already succeeded.
								if(TextUtils.isEmpty(deposit)){
									return;
								}

								// The deposit string is parsed and truncated toward zero, so
								// "0.50" becomes 0 and takes the payment branch, while "199.00"
								// becomes 199 and goes to authorization.
								int parseDouble = (int) Double.parseDouble(deposit);

								if(parseDouble==0){
									AlipayManager.getInstance().requestPaySign(orderDetail.getOrderNo(), ConfirmOrderActivity.this,"");
								}else{
									//                            进行冻结授权
									PrefsUtils.put("dongjiefrom","ConfirmOrderActivity");
									// Stores a marker naming this screen in prefs before
									// requesting authorization, with the same key and value as the
									// retry button in showAuthorizeDialog.
									AuthorizeManager.getInstance()
											.requestAuthorizeUrl(orderNo, ConfirmOrderActivity.this);
								}


							} else {
								ToastUtils.showToast(ConfirmOrderActivity.this, oriBean.getMsg());
							}

						} else {
							// A response that does not parse into the wrapper gets a generic
							// network toast.
							ToastUtils.showToast(ConfirmOrderActivity.this, "网络异常，稍后再试");
						}
						Logger.log("确认订单", response);
					}
				});
	}

	/**
	 * On API 23 and above without contact permission it asks with request code 2; otherwise it
	 * opens the phone picker directly with request code 0.
	 */
	private void pickContact(){
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
				&&
				(checkSelfPermission(Manifest.permission.READ_CONTACTS) !=
						PackageManager.PERMISSION_GRANTED)) {
			requestPermissions(new String[]{Manifest.permission.READ_CONTACTS},2);
		} else {
			Intent contactIntent = new Intent(Intent.ACTION_PICK, ContactsContract
					.CommonDataKinds.Phone.CONTENT_URI);
			startActivityForResult(contactIntent, 0);
		}
	}

	//    前往授权的dialog
	public void showAuthorizeDialog() {
		// Offers retrying the authorization or giving up; touching outside does not close it, so
		// one of the two buttons must be used.
		View view = View.inflate(this, R.layout.dialog_souquan, null);
		TextView dialogDes = view.findViewById(R.id.dialog_des);
		TextView dialogCancel = view.findViewById(R.id.dialog_cancel);
		TextView dialogSq = view.findViewById(R.id.dialog_sq);
		dialogDes.setText("正在前往支付宝进行花呗冻结，如果没有自动跳转，请点击去授权按钮");
		final CenterDialog dialog = new CenterDialog(this, view);
		dialogSq.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PrefsUtils.put("dongjiefrom","ConfirmOrderActivity");
				AuthorizeManager.getInstance()
						.requestAuthorizeUrl(orderNo, ConfirmOrderActivity.this);
				dialog.dismiss();
			}
		});
		dialogCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Giving up closes BusinessDetailsActivity on the stack, opens
				// YuyueSuccessActivity with dongjieresult false and finishes this screen.
				ActivityStack.getInstance().finishActivity(BusinessDetailsActivity.class);
				dialog.dismiss();
				Intent intent = new Intent(ConfirmOrderActivity.this, YuyueSuccessActivity.class);
				intent.putExtra("dongjieresult", false);
				startActivity(intent);
				finish();
			}
		});
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * Handles two results: edited receiver data from EditAddress, matched by request code 100 and
	 * result code 101, and a picked contact matched by request code 0.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 100 &&
				resultCode == 101)
		{

			if(data!=null){

				String receiverName = data.getStringExtra("name");
				String phone = data.getStringExtra("phone");
				String addr = data.getStringExtra("addr");

				// Each field is replaced only when the returned value is non-empty, so a blank
				// return keeps what was shown; the address also updates addressValue.
				if (!TextUtils.isEmpty(receiverName))
				{
					name.setText(receiverName);
				}

				if (!TextUtils.isEmpty(phone))
				{
					phoneNumber.setText(phone);
				}
				if(!TextUtils.isEmpty(addr)){
					addressValue=addr;
					address.setText(addr);
				}
			}

		}else if (requestCode == 0)
		{
			// A cancelled pick gives null data, and an unreadable contact gives a null array; both
			// leave the contact fields unchanged.
			if (data == null)
			{
				return;
			}
			String[] contact = readContact(data.getData());
			if (contact == null)
			{
				return;
			}
			contactName.setText(contact[0]);
			// The raw phone number is passed through PhoneUtils.normalizePhone before display, so
			// submitOrder's phone check sees the normalized form.
			contactPhone.setText(PhoneUtils.normalizePhone(contact[1]));
		}

	}

	/**
	 * Binding and dialog creation come before any loading because both load paths touch bound
	 * views and loadOrderDetail shows the dialog.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.confirm_order);
		ButterKnife.bind(this);
		if (loadingDialog == null) {
			loadingDialog = LoadingDialogFactory.create(this);
		}
		initViews();

		String from = getIntent().getStringExtra("from");

		try{
			// Only a "from" extra equal to "ViewVisebal" takes the intent's orderId; a missing or
			// different value takes the receiver-JSON path.
			if(!TextUtils.isEmpty(from)&&from.equals("ViewVisebal")){
				orderNo=getIntent().getStringExtra("orderId");
				loadOrder(orderNo);
			}else{
				loadReceiveInfo();
			}
		}catch (Exception e){
			// Any exception thrown while starting either load path is logged here instead of
			// ending the activity.
			Logger.log("ConfirmOrderActivity",e.toString());
		}



	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
										   int[] grantResults) {
		// Code 2 matches pickContact's request. A grant opens the same picker with code 0, and a
		// denial or empty result shows the permission dialog.
		if (requestCode == 2){
			if (grantResults != null &&
					grantResults.length > 0 &&
					grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				Intent contactIntent = new Intent(Intent.ACTION_PICK, ContactsContract
						.CommonDataKinds.Phone.CONTENT_URI);
				startActivityForResult(contactIntent, 0);
			} else {
				contactPermissionHelper = new PermissionDialogPresenter(this);
				contactPermissionHelper.showPermissionDialog();
			}
		}
	}

	/**
	 * Closes the permission dialog each time the activity starts again, if one was created.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		if (contactPermissionHelper != null) {
			//隐藏提权弹窗
			contactPermissionHelper.dismissDialog();
		}
	}

	/**
	 * Dispatches every bound click target by view id; ids without a case do nothing.
	 */
	@OnClick({R.id.iv_left,
			R.id.ll_mingxi, R.id.ll_bianji, R.id.rl_agree,
			R.id.service_protocal, R.id.place_order, R.id.rl_help,R.id.ll_contacts,R.id.relationship})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_left:
				finish();
				break;
			case R.id.ll_mingxi:
				//            订单明细
				try{
					// If orderDetail has not loaded yet, dereferencing it throws, the catch logs
					// it and no dialog appears. Premium, insurance and discount rows are hidden
					// when their value is exactly "0.00".
					View detailView = View.inflate(ConfirmOrderActivity.this, R.layout.mingxi_dialog1, null);
					TextView dialogPayPrice = detailView.findViewById(R.id.dialog_payprice);
					TextView dialogMonthRent = detailView.findViewById(R.id.dialog_monthrent);
					TextView dialogInsurance = detailView.findViewById(R.id.dialog_insurance);
					TextView dialogDiscount = detailView.findViewById(R.id.dialog_discount);
					TextView dialogYijia=detailView.findViewById(R.id.dialog_yijia);
					RelativeLayout rlInsurance=detailView.findViewById(R.id.rl_insurance);//保险
					RelativeLayout rlYijia=detailView.findViewById(R.id.rl_yijia);//议价
					RelativeLayout rlDiscount=detailView.findViewById(R.id.rl_discount);//优惠减免
					dialogPayPrice.setText("¥" + orderDetail.getFirstPrice());
					dialogMonthRent.setText("¥" + orderDetail.getMonthlyRent());

					//                议价为0时
					if(orderDetail.getPremiumPrice().equals("0.00")){
						rlYijia.setVisibility(View.GONE);
					}else{
						dialogYijia.setText("¥"+orderDetail.getPremiumPrice());
					}
					//                保险为零时
					if(orderDetail.getInsurancePrice().equals("0.00")){
						rlInsurance.setVisibility(View.GONE);
					}else {
						dialogInsurance.setText("¥"+orderDetail.getInsurancePrice());
					}
					//                优惠减免为0时
					if(orderDetail.getDiscountPrice().equals("0.00")){
						rlDiscount.setVisibility(View.GONE);
					}else {
						dialogDiscount.setText("-¥"+orderDetail.getDiscountPrice());
					}


					CenterDialog dialog = new CenterDialog(this, detailView);
					dialog.show();
				}catch (Exception e){
					Logger.log("确认订单",e.toString());
				}

				break;

			case R.id.ll_bianji:
				// Passes the current receiver to EditAddress with request code 100, taking the
				// address from addressValue instead of the TextView.
				Intent editIntent = new Intent(this, EditAddress.class);

				ShouHuoPerson person =
						new ShouHuoPerson();
				person.setName(name.getText().toString());
				person.setPhoneNumber(phoneNumber.getText().toString());
				person.setAddress(addressValue);
				editIntent.putExtra("bean",person);
				startActivityForResult(editIntent,100);
				break;

			case R.id.ll_contacts:
				pickContact();
				break;
			case R.id.relationship:
				showRelationDialog();
				break;
			case R.id.rl_agree:
				// The row toggles the checkbox so the whole row acts as the agreement tap target.
				agree.setChecked(!agree.isChecked());
				break;
			case R.id.rl_help:     //    帮助中心
				launchActivity(this, HelpCenterActivity.class);
				break;

			case R.id.service_protocal:
				//            服务协议
				Intent intent = null;
				// The agreement page opens only after the order detail has loaded, because its URL
				// carries the order number and current token.
				if (orderDetail != null) {
					intent = new Intent(this, WebViewActivity.class);
					intent.putExtra("from",
							AppConstants.websiteUrl + "agreement.html?orderNo=" + orderDetail.getOrderNo() + "&token=" +
									TokenManager.getInstance(this).getToken());
				}
				if (intent != null) {
					startActivity(intent);
				}
				break;

			case R.id.place_order:
				try{
					// Submission needs the agreement box checked; exceptions thrown during
					// validation or request setup are caught and logged.
					if (agree.isChecked()) {
						submitOrder();
					} else {
						ToastUtils.showToast(this, "请勾选服务协议");
					}

				}catch (Exception e){
					Logger.log("确认订单",e.toString());
				}
				break;
		}
	}

}
