/*
 * Shows a searchable list of shop members on top of BaseListActivity, with the search text kept in
 * the query field that getQuery returns. Pressing the keyboard's search action or tv_search runs
 * queryMember, which asks the presenter for the list data and then for the member count. The
 * presenter reports the count back through initNum. Tapping tv_edit on a row opens
 * MemberNameEditActivity for a result. The returned id and name are handed to the presenter's
 * editRemark.
 */
package com.pridelio.mall.storePlugin.view.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.pridelio.base.BaseAdapter
import com.pridelio.base.BaseListActivity
import com.pridelio.mall.storePlugin.IView.MemberSearchView
import com.pridelio.mall.storePlugin.R
import com.pridelio.mall.storePlugin.presenter.MemberSearchPresenter
import com.pridelio.mall.storePlugin.view.adapter.ShopMemberAdapter
import com.pridelio.store.http.bean.response.MemberPageBean
import com.pridelio.store.http.bean.response.ShopMember
import com.pridelio.xrecyclerview.XRecyclerView
import kotlinx.android.synthetic.main.activity_member_search.*

class MemberSearchActivity : BaseListActivity<ShopMember, MemberSearchPresenter>(), View.OnClickListener
        , MemberSearchView {


    // Created in initView, so getAdapter must not be called before initView runs, or the lateinit
    // access throws.
    lateinit var shopMemberAdapter: ShopMemberAdapter
    // Starts empty and is overwritten on every text change, so getQuery returns whatever is in the
    // box, even before a search is started.
    private var query = ""
    override fun getAdapter(): BaseAdapter<ShopMember> {
        return shopMemberAdapter
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_member_search
    }

    override fun getQuery(): String? {
        return query
    }

    override fun createPresenter(): MemberSearchPresenter {
        return MemberSearchPresenter(this)
    }

    override fun getXRefreshView(): XRecyclerView {
        return rlv_member
    }

    override fun initTitleBar() {

    }

    override fun initView() {
        shopMemberAdapter = ShopMemberAdapter(this)
        rlv_member.layoutManager = LinearLayoutManager(this)
        rlv_member.adapter = shopMemberAdapter
        shopMemberAdapter.onItemClickListener = object : BaseAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // Only a tap on tv_edit opens the edit screen, for the member at the tap position;
                // other child views are ignored. The editor sends the id back with the name.
                when (view.id) {
                    R.id.tv_edit -> {
                        // The request code is MemberManagerActivity.REQUEST_CODE_NAME, and
                        // onActivityResult below matches on that same code, so both places must
                        // use the same constant.
                        startActivityForResult(Intent(this@MemberSearchActivity, MemberNameEditActivity::class.java).putExtra("id", adapter.data[position].id), MemberManagerActivity.REQUEST_CODE_NAME)
                    }
                }

            }

        }
        rlv_member.setLoadingListener(this@MemberSearchActivity)
        iv_back.setOnClickListener(this@MemberSearchActivity)
        et_search.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                query = et_search.text.toString()
                // The hint is only shown while the search box is empty
                if (et_search.text.toString().isEmpty()) {
                    ll_search_hint.visibility = View.VISIBLE
                } else {
                    ll_search_hint.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        // Both the keyboard search action and the tv_search click lead to queryMember, so the two
        // triggers behave the same way.
        et_search.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    queryMember()
                }
                // Returning false does not consume the event, so the default editor-action
                // handling still runs after the search starts.
                return false
            }
        })
        tv_search.setOnClickListener(this@MemberSearchActivity)
    }

    override fun initData() {

    }

    // With model.total = 12 the label reads "当前店铺客户总数：12人". The label stays hidden until the first
    // count arrives.
    override fun initNum(model: MemberPageBean) {
        tv_customer_count.visibility = View.VISIBLE
        tv_customer_count.text = "当前店铺客户总数：${model.total}" + "人"
    }

    override fun onClick(v: View?) {
        // Matches by comparing the clicked view with the view objects themselves, not by id. Any
        // other view passed here does nothing.
        when (v) {

            iv_back -> {
                finish()
            }
            tv_search -> {
                queryMember()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only when the editor returns RESULT_OK with data. A cancelled edit, or a result
        // with no Intent, leaves the list as it is.
        if (requestCode == MemberManagerActivity.REQUEST_CODE_NAME && resultCode == Activity.RESULT_OK && data != null) {
            mBasePresenter.editRemark(data.getStringExtra("id"), data.getStringExtra("name"))
        }
    }

    // Every search reloads the list first and then the total count, both from the current query.
    private fun queryMember() {
        mBasePresenter.getListData()
        mBasePresenter.getNum()
    }
}
