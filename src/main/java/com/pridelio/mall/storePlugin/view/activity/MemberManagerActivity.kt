/*
 * Lists the shop's members in an XRecyclerView driven by ShopMemberListPresenter, shows the member
 * total, and lets a member's remark name be edited. Tapping an item's edit view starts
 * MemberNameEditActivity for a result, passing the member id. The name and id it returns reach the
 * presenter's editRemark, and editSuccess then reloads the list through onRefresh. The search bar
 * opens MemberSearchActivity.
 */
package com.pridelio.mall.storePlugin.view.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.pridelio.base.BaseAdapter
import com.pridelio.base.BaseListActivity
import com.pridelio.base.toolbar.ToolBarHelper
import com.pridelio.mall.storePlugin.IView.MemberListView
import com.pridelio.mall.storePlugin.R
import com.pridelio.mall.storePlugin.presenter.ShopMemberListPresenter
import com.pridelio.mall.storePlugin.view.adapter.ShopMemberAdapter
import com.pridelio.store.http.bean.response.MemberPageBean
import com.pridelio.store.http.bean.response.ShopMember
import com.pridelio.xrecyclerview.XRecyclerView

class MemberManagerActivity : BaseListActivity<ShopMember, ShopMemberListPresenter>(), View.OnClickListener, MemberListView {

    override fun getLayoutId(): Int {
        return R.layout.activity_member_manager
    }

    /**
     * Returns the lateinit field, so it must not be called before initView assigns
     * shopMemberAdapter.
     */
    override fun getAdapter(): BaseAdapter<ShopMember> {
        return shopMemberAdapter
    }

    override fun getXRefreshView(): XRecyclerView {
        return findViewById(R.id.rlv_member)
    }

    lateinit var shopMemberAdapter: ShopMemberAdapter
    override fun createPresenter(): ShopMemberListPresenter {
        return ShopMemberListPresenter(this)
    }


    override fun initTitleBar() {
        ToolBarHelper(this).setTitle("会员管理").setToolbarListener(this)
    }

    override fun initView() {
        shopMemberAdapter = ShopMemberAdapter(this)
        findViewById<XRecyclerView>(R.id.rlv_member).layoutManager = LinearLayoutManager(this)
        findViewById<XRecyclerView>(R.id.rlv_member).adapter = shopMemberAdapter
        // Only clicks on a view with id tv_edit act; other ids fall through the when, and a null
        // view throws at view!!.
        shopMemberAdapter.onItemClickListener = object : BaseAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                val shopMember = adapter.data[position]
                when (view!!.id) {
                    R.id.tv_edit -> {
                        // The member id goes out as the "id" extra and comes back unchanged from
                        // the edit screen, which is how onActivityResult knows which member to
                        // update.
                        startActivityForResult(Intent(this@MemberManagerActivity, MemberNameEditActivity::class.java).putExtra("id", shopMember.id), REQUEST_CODE_NAME)
                    }
                }
            }
        }

        // This activity is the loading listener, so refresh and load-more gestures on the list are
        // handled by its own listener methods.
        findViewById<XRecyclerView>(R.id.rlv_member).setLoadingListener(this)
        findViewById<RelativeLayout>(R.id.rl_search).setOnClickListener(this)
    }

    companion object {
        const val REQUEST_CODE_NAME = 100
    }

    /**
     * The list and the total are requested separately; the total arrives later through initNum.
     */
    override fun initData() {
        mBasePresenter.getListData()
        mBasePresenter.getNum()
    }

    override fun getEmptyViewId(): Int {
        return R.layout.empty_no_member
    }

    override fun onClick(v: View?) {
        when (v) {
            findViewById<RelativeLayout>(R.id.rl_search) -> {
                startActivity(Intent(this, MemberSearchActivity::class.java))
            }
        }
    }

    override fun initNum(model: MemberPageBean) {
        findViewById<TextView>(R.id.tv_customer_count).text = "当前店铺客户总数：${model.total}人"
    }

    override fun editSuccess() {
        // Reloads the whole list after a remark edit succeeds so the new name is shown.
        onRefresh()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE_NAME -> {
                // A cancelled edit, for example leaving with the back button, gives no RESULT_OK
                // and changes nothing.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val name = data.getStringExtra("name")
                    val id = data.getStringExtra("id")
                    mBasePresenter.editRemark(id, name)
                }
            }
        }
    }

}
