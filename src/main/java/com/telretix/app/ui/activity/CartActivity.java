/*
 * Shows the cart, applies coupons and pays through the PayUmoney checkout. The cart arrives as
 * LiveData from CartViewModel into showCart, which fills the shared list and redraws the total.
 * Coupon calls go through CouponPresenter and answer on the CouponViewListener methods. Paying
 * takes two rounds: PaymentPresenter asks the server for an order, onPaymentSuccess opens the
 * checkout with it, and onActivityResult sends the checkout's outcome back with the stored
 * transaction id. A progress dialog is shown before each request and dismissed when its answer
 * arrives.
 */
package com.telretix.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.payumoney.core.PayUmoneySdkInitializer;
import com.payumoney.core.entity.TransactionResponse;
import com.payumoney.sdkui.ui.utils.PayUmoneyFlowManager;
import com.telretix.app.R;
import com.telretix.app.app.AppEnvironment;
import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.listener.CouponViewListener;
import com.telretix.app.listener.PaymentViewListener;
import com.telretix.app.presenter.CouponPresenter;
import com.telretix.app.presenter.CouponPresenterImpl;
import com.telretix.app.presenter.OnCourseDetailClickListener;
import com.telretix.app.presenter.PaymentPresenter;
import com.telretix.app.presenter.PaymentPresenterImpl;
import com.telretix.app.request.PaymentConfirmationRequest;
import com.telretix.app.request.PaymentRequest;
import com.telretix.app.response.cart.CartDatum;
import com.telretix.app.response.cart.CartGetBaseResponse;
import com.telretix.app.response.cart.CartPostBaseResponse;
import com.telretix.app.response.cart.Coupon;
import com.telretix.app.response.payment.PaymentResponse;
import com.telretix.app.ui.adapter.CartAdapter;
import com.telretix.app.ui.adapter.CouponAdapter;
import com.telretix.app.viewmodel.CartViewModel;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The cart: its courses and their total, the coupons to apply, and paying for it through the PayUmoney checkout.
 */
public class CartActivity extends PathshalaActivity implements OnCourseDetailClickListener, CouponViewListener,
        CouponAdapter.OnCouponClickListener, PaymentViewListener {

    /**
     * The cart adapter is built on this list. showCart reads its size after addToList, so it
     * relies on the adapter filling this same list.
     */
    private final List<CartDatum> mCartList = new ArrayList<>();
    private CartAdapter mCartAdapter;
    private CouponAdapter mCouponAdapter;
    private CartViewModel mCartViewModel;
    private CouponPresenter mCouponPresenter;
    private PaymentPresenter mPaymentPresenter;
    /**
     * The coupon tapped and awaiting the server. It becomes mAppliedCoupon only in
     * onApplyCouponSuccess, so a rejected coupon never changes the total.
     */
    private Coupon mSelectedCoupon;
    /**
     * Its id goes with the payment request and showTotal subtracts its discount; null means no
     * coupon.
     */
    private Coupon mAppliedCoupon;
    /**
     * Course id of the row being removed, kept until the removal answer arrives so its local data
     * can be deleted.
     */
    private int mRemovedCourseId;
    /**
     * Transaction id of the current order, needed again when the checkout returns to
     * onActivityResult.
     */
    private String mTxnId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        setUpToolBar(getString(R.string.title_cart));

        mCartAdapter = new CartAdapter(this, mCartList, this);
        RecyclerView cartView = findViewById(R.id.recycler_view_cart);
        cartView.setLayoutManager(new LinearLayoutManager(this));
        cartView.setAdapter(mCartAdapter);
        mCouponAdapter = new CouponAdapter(this, new ArrayList<>(), this);
        RecyclerView couponView = findViewById(R.id.recycler_view_coupon);
        couponView.setLayoutManager(new LinearLayoutManager(this));
        couponView.setAdapter(mCouponAdapter);

        mCouponPresenter = new CouponPresenterImpl(this);
        mPaymentPresenter = new PaymentPresenterImpl(this);
        // The typed code is trimmed before the search, and a found coupon replaces the list in
        // onCouponSearchSuccess.
        findViewById(R.id.btn_search_coupon).setOnClickListener(view ->
                mCouponPresenter.couponSearch(((EditText) findViewById(R.id.edt_coupon)).getText().toString().trim()));
        findViewById(R.id.btn_pay).setOnClickListener(view -> {
            PathshalaApplication.getInstance().showProgressDialog(this);
            // Sends the applied coupon's id, or null with no coupon. The dialog is dismissed in
            // onPaymentSuccess or onPaymentFailure.
            mPaymentPresenter.payment(new PaymentRequest(mAppliedCoupon == null ? null : mAppliedCoupon.getId()));
        });

        mCartViewModel = ViewModelProviders.of(this).get(CartViewModel.class);
        PathshalaApplication.getInstance().showProgressDialog(this);
        // Observed with this activity as owner, so showCart stops receiving once the activity is
        // destroyed; showCart also dismisses the dialog shown just above.
        mCartViewModel.getCart().observe(this, this::showCart);
        mCouponPresenter.couponList();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    private void showCart(CartGetBaseResponse cart) {
        PathshalaApplication.getInstance().dismissProgressDialog();
        // A null reply or body shows as an empty cart, which hides checkout and shows the empty
        // text.
        mCartAdapter.addToList(cart == null || cart.getResponse() == null ? new ArrayList<>() : cart.getResponse());
        findViewById(R.id.tv_empty_cart).setVisibility(mCartList.isEmpty() ? View.VISIBLE : View.GONE);
        findViewById(R.id.ll_checkout).setVisibility(mCartList.isEmpty() ? View.GONE : View.VISIBLE);
        showTotal();
    }

    /** The courses' amounts, less the applied coupon's discount. */
    private void showTotal() {
        double total = 0;
        for (CartDatum row : mCartList) {
            // Amounts arrive as text. A null amount counts as 0 and any other must parse as a
            // number; for example, "499" and "1000" give 1499.
            total += row.getCourse().getAmount() == null ? 0 : Double.parseDouble(row.getCourse().getAmount());
        }
        if (mAppliedCoupon != null) {
            // The discount is a percentage taken off the whole sum: 1499 with 10 gives 1499 -
            // 149.9 = 1349.1. The "0.##" format shows at most two decimals, so this prints 1349.1.
            total -= total * mAppliedCoupon.getDiscount() / 100;
        }
        ((TextView) findViewById(R.id.tv_total)).setText(getString(R.string.cart_total, getString(R.string.rupee_symbol), new DecimalFormat("0.##").format(total)));
    }

    private void showMessage(String message) {
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    /** Remove, tapped on a row of the cart: the row's id is the cart item's. */
    @Override
    public void onCourseClick(int cartId) {
        // Every row is checked, and the type id of the row with this cart id is kept for deleting
        // its local data later.
        for (CartDatum row : mCartList) {
            if (row.getId() == cartId) {
                mRemovedCourseId = row.getTypeId();
            }
        }
        PathshalaApplication.getInstance().showProgressDialog(this);
        LiveData<CartPostBaseResponse> removal = mCartViewModel.removeFromCart(cartId);
        // Observes only when nothing observes yet, so a LiveData handed back again doesn't collect
        // a second observer.
        if (!removal.hasObservers()) {
            removal.observe(this, response -> {
                if (response != null) {
                    // On success the course's local data is deleted and the view model is asked
                    // for the cart again; the observer from onCreate is what reaches showCart.
                    PathshalaApplication.getInstance().deleteData(String.valueOf(mRemovedCourseId));
                    mCartViewModel.getCart();
                } else {
                    // A null reply leaves the cart as shown, and only the dialog is cleared.
                    PathshalaApplication.getInstance().dismissProgressDialog();
                }
            });
        }
    }

    @Override
    public void onCouponListSuccess(List<Coupon> coupons) {
        mCouponAdapter.addToList(coupons);
    }

    @Override
    public void onCouponListEmpty() {
        mCouponAdapter.addToList(new ArrayList<>());
    }

    @Override
    public void onCouponListFailure(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCouponSearchSuccess(Coupon coupon) {
        // A found coupon replaces the listed ones with just itself.
        mCouponAdapter.addToList(Collections.singletonList(coupon));
    }

    @Override
    public void onCouponSearchFailure(String message) {
        showMessage(message);
    }

    @Override
    public void applyCouponClick(Coupon coupon) {
        mSelectedCoupon = coupon;
        mCouponPresenter.applyCoupon(coupon.getId(), coupon.getName());
    }

    @Override
    public void onApplyCouponSuccess(String message) {
        mAppliedCoupon = mSelectedCoupon;
        showTotal();
        showMessage(message);
    }

    @Override
    public void onApplyCouponFailure(String message) {
        showMessage(message);
    }

    /** The server made the order: the payer pays it at PayUmoney's checkout. */
    @Override
    public void onPaymentSuccess(PaymentResponse order) {
        PathshalaApplication.getInstance().dismissProgressDialog();
        mTxnId = order.getTxnid();
        AppEnvironment environment = PathshalaApplication.getInstance().getAppEnvironment();
        // Merchant key, id and debug flag come from the app environment; the rest is copied
        // unchanged from the server's order, the amount text included.
        PayUmoneySdkInitializer.PaymentParam paymentParam = new PayUmoneySdkInitializer.PaymentParam.Builder()
                .setKey(environment.merchantKey())
                .setMerchantId(environment.merchantID())
                .setIsDebug(environment.debug())
                .setTxnId(order.getTxnid())
                .setAmount(order.getAmount())
                .setProductName(order.getProductinfo())
                .setFirstName(order.getFirstname())
                .setEmail(order.getEmail())
                .setPhone(order.getPhone())
                .build();
        // The result comes back to onActivityResult, which acts only on
        // PayUmoneyFlowManager.REQUEST_CODE_PAYMENT.
        PayUmoneyFlowManager.startPayUMoneyFlow(paymentParam, this, R.style.AppTheme, false);
    }

    @Override
    public void onPaymentFailure(String message) {
        PathshalaApplication.getInstance().dismissProgressDialog();
        showMessage(message);
    }

    /** The checkout's answer goes to the server, paid or not. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and a missing result intent are ignored, and nothing is sent to the
        // server.
        if (requestCode == PayUmoneyFlowManager.REQUEST_CODE_PAYMENT && data != null) {
            TransactionResponse transaction = data.getParcelableExtra(PayUmoneyFlowManager.INTENT_EXTRA_TRANSACTION_RESPONSE);
            PathshalaApplication.getInstance().showProgressDialog(this);
            // The status enum's name is lowercased, so SUCCESSFUL becomes "successful", and is
            // sent with PayU's raw response. The boolean tells the presenter whether the payment
            // went through.
            mPaymentPresenter.paymentConfirmation(new PaymentConfirmationRequest(mTxnId, transaction.getTransactionStatus().name().toLowerCase(),
                    transaction.getPayuResponse()), transaction.getTransactionStatus() == TransactionResponse.TransactionStatus.SUCCESSFUL);
        }
    }

    @Override
    public void onPaymentStatusSuccess() {
        // The paid order used this coupon, so the coupon is cleared before the cart loads again.
        mAppliedCoupon = null;
        mCartViewModel.getCart();
        showMessage(getString(R.string.payment_successful));
    }

    @Override
    public void onPaymentStatusFailure(String message) {
        PathshalaApplication.getInstance().dismissProgressDialog();
        showMessage(message);
    }
}
