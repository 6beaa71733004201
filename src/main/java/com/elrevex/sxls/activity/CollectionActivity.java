/*
 * Shows all collected entries, loaded once from CollectDao, in a list whose adapter can switch
 * into an edit mode with per-item actions. onCreate attaches the edit button, item click and
 * delete listeners; the back key first leaves edit mode, resetting the button text and redrawing
 * the list, and finishes the activity only when not editing.
 */
package com.elrevex.sxls.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.elrevex.sxls.R;
import com.elrevex.sxls.adapter.CollectionAdapter;
import com.elrevex.sxls.adapter.OnCollectionDeleteListener;
import com.elrevex.sxls.d.CollectDao;

import java.util.List;

/**
 * 收藏列表
 *
 */
public class CollectionActivity extends BaseActivity {
	CollectDao collectDao;
	List collections;
	Button editButton;
	private ListView listView;
	CollectionAdapter collectionAdapter;
	Toast toast;

	/**
	 * Handed to the adapter so its delete actions call back into this activity.
	 */
	private OnCollectionDeleteListener adapterListener = new CollectionItemListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.collection);

		this.collectDao = new CollectDao(this);
		// The list is queried once in onCreate and not reloaded later in this class.
		this.collections = this.collectDao.queryAll();

		this.editButton = ((Button) this.findViewById(R.id.btn_edit));
		this.editButton.setOnClickListener(new CollectionEditClickListener(
				this));

		this.listView = (ListView) this.findViewById(R.id.lv_container);

		this.collectionAdapter = new CollectionAdapter(this, this.collections,
				this.adapterListener);
		this.listView.setAdapter(this.collectionAdapter);
		this.listView
				.setOnItemClickListener(new CollectionItemClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 编辑状态下返回键退出编辑
			if (this.collectionAdapter.isShowActions()) {
				// Leaving edit mode resets the button label and redraws rows so the per-item
				// actions disappear.
				this.collectionAdapter.setShowActions(false);
				this.editButton.setText("编 辑");

				this.collectionAdapter.notifyDataSetChanged();
			} else {
				this.finish();
			}
		} else {
			// Other keys get the default handling; the back key is always consumed by returning
			// true.
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}
}
