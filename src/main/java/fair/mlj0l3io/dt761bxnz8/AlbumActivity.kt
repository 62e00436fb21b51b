/*
 * Shows the device's images from a MediaStore cursor loader in a three-column grid and lets the
 * user pick up to a limit, returning the picks as an activity result. The caller passes earlier
 * picks and the limit in extras: initView reads them, initData asks for media permission and
 * starts the loader, and onLoadFinished turns the cursor into mediaList through readMedia, marking
 * items already picked. selectedImages is the shared state; its order gives each pick a 1-based
 * num, which onItemClick uses as an index when removing a pick and which changePosition rewrites
 * afterwards. Confirm sends selectedImages back under the same "selectedImage" key.
 */
package fair.mlj0l3io.dt761bxnz8

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.peltalix.www.R
import com.peltalix.www.adapter.MediaGridAdapter
import com.peltalix.www.base.BaseActivity
import com.peltalix.www.bean.LocalMedia
import com.peltalix.www.databinding.ActivityAlbumBinding
import com.peltalix.www.rxpermissions3.RxPermissionRequest
import com.peltalix.www.utils.GridSpacingItemDecoration
import com.peltalix.www.utils.ToastUtils
import com.chad.library.adapter.base.listener.OnItemClickListener
import java.util.Collections

/**
 * Open, and the layout is a constructor argument that getLayoutRes returns, so a subclass can
 * reuse this logic with another layout.
 */
open class AlbumActivity(private val layoutRes: Int = R.layout.activity_album) :
    BaseActivity<ActivityAlbumBinding>(), OnItemClickListener,
    View.OnClickListener, LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Read from "select_image_num" in initView; if the extra is absent it stays 0 and onItemClick
     * can never add a pick.
     */
    private var maxSelectNum = 0
    /**
     * Assigned in initView; each entry's num is expected to equal its index plus one, because
     * onItemClick removes a pick at num - 1.
     */
    private lateinit var selectedImages: ArrayList<LocalMedia>
    /**
     * The same list object is handed to the adapter in onLoadFinished, so a click position indexes
     * it directly.
     */
    private val mediaList: MutableList<LocalMedia> = ArrayList()
    private val gridAdapter: MediaGridAdapter by lazy { MediaGridAdapter(null) }
    override fun getLayoutRes(): Int {
        return layoutRes
    }

    override fun network(type: Int) {
    }

    override fun initView(savedInstanceState: Bundle?) {
        getBindingView().ivBack.setOnClickListener(this)
        getBindingView().tvConfirm.setOnClickListener(this)
        val extras = intentExtras
        // Images already selected by the caller
        selectedImages =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                extras.getParcelableArrayList(
                    "selectedImage",
                    LocalMedia::class.java
                ) ?: arrayListOf()
            } else {
                extras.getParcelableArrayList("selectedImage") ?: arrayListOf()
            }
        maxSelectNum = extras.getInt("select_image_num")
        // Numbers entries 1, 2, 3 in order; at the first entry without a uri it removes that entry
        // and stops, so later entries keep the num they arrived with. Example: [a, null, c]
        // becomes [a, c] with a.num = 1 and c unchanged.
        for (i in 0 until selectedImages.size) {
            if (selectedImages[i].uri == null) {
                selectedImages.removeAt(i)
                break
            }
            selectedImages[i].num = i + 1
        }
        getBindingView().recyclerView.layoutManager = GridLayoutManager(this, 3)
        getBindingView().recyclerView.addItemDecoration(GridSpacingItemDecoration(3, 9, false))
        (getBindingView().recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        gridAdapter.setHasStableIds(false)
        gridAdapter.addChildClickViewIds(R.id.iv_select)
        getBindingView().recyclerView.adapter = gridAdapter
        gridAdapter.setMaxSelectNum(maxSelectNum)
        gridAdapter.setOnItemClickListener(this)
    }

    @SuppressLint("NonConstantResourceId")
    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> finish()
            R.id.tv_confirm -> if (selectedImages.size > 0) {
                val intent = Intent()
                intent.putParcelableArrayListExtra("selectedImage", selectedImages)
                this.setResult(Activity.RESULT_OK, intent)
                this.finish()
            } else ToastUtils.showToast(getString(R.string.please_select_image))
        }
    }


    private fun readMedia(cursor: Cursor): List<LocalMedia> {
        val data: MutableList<LocalMedia> = ArrayList()
        // An empty cursor returns an empty list without calling diffMedia, so earlier picks are
        // not shown then.
        if (cursor.count > 0) {
            cursor.moveToFirst()
            do {
                // Rows lacking the _ID column are skipped, while a missing DATA column makes
                // getColumnIndexOrThrow throw.
                var index = cursor.getColumnIndex(PROJECTION[0])
                if (index > -1) {
                    val id = cursor.getInt(index)
                    // The item's uri is the images content URI plus its id; selected entries match
                    // an item only if their uri has this same form.
                    val uri = Uri.withAppendedPath(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        id.toString()
                    )
                    index = cursor.getColumnIndexOrThrow(PROJECTION[1])
                    val path = cursor.getString(index)
                    val item = LocalMedia(id.toLong(), uri, path)
                    // Copies num and the checked state from the matching earlier pick; the scan
                    // stops at the first pick with a null uri.
                    if (selectedImages.size > 0) {
                        for (media in selectedImages) {
                            if (media.uri == null) break
                            if (media.uri == item.uri) {
                                item.num = media.num
                                item.isChecked = true
                                break
                            }
                        }
                    } else {
                        item.num = 0
                        item.isChecked = false
                    }
                    data.add(item)
                }
            } while (cursor.moveToNext())
            // The loader sorts by _ID ascending, so reversing shows the highest id first: ids 5,
            // 7, 9 appear as 9, 7, 5.
            Collections.reverse(data)
            // Earlier picks that the cursor did not return go to the front of the grid.
            data.addAll(0, diffMedia(selectedImages, data))
        }
        return data
    }

    /**
     * diff two list
     *
     */
    private fun diffMedia(selectList: ArrayList<LocalMedia>, data: List<LocalMedia>): List<LocalMedia> {
        // Returns the picks whose uri matches no item in data, marked checked, in reverse pick
        // order; picks [a, b, c] with only b in data give [c, a].
        val finalList: MutableList<LocalMedia> = ArrayList()
        for (selected in selectList) {
            var found = false
            for (media in data) {
                // found becomes true when the selected uri is in data; only entries not found
                // are kept.
                if (selected.uri == media.uri) {
                    found = true
                    break
                }
            }
            if (!found) {
                selected.isChecked = true
                finalList.add(selected)
            }
        }
        if (finalList.size > 0) {
            Collections.reverse(finalList)
        }
        return finalList
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The position indexes mediaList directly, since the adapter was given that list.
        val media: LocalMedia = mediaList[position]
        if (media.isChecked) {
            media.isChecked = false
            // A num of 0 means the item has no slot in selectedImages, so nothing is removed.
            if (media.num > 0) selectedImages.removeAt(media.num - 1)
            gridAdapter.setSelectedNum(selectedImages.size)
            // Closes the gap left by the removal: picks [a, b, c] with b removed become a = 1, c =
            // 2.
            changePosition()
        } else {
            // Once maxSelectNum items are chosen, a click on an unchecked item changes nothing
            // but the count shown.
            if (selectedImages.size < maxSelectNum) {
                media.isChecked = true
                selectedImages.add(media)
                media.num = selectedImages.size
            }
            gridAdapter.setSelectedNum(selectedImages.size) //selection count
        }
        // The whole grid is refreshed because renumbering can change many badges at once.
        gridAdapter.notifyDataSetChanged()
    }


    /**
     * repair select num
     *
     */
    private fun changePosition() {
        // Renumbers picks 1..n in their current order and copies each num to the mediaList item
        // with the same uri; items no longer picked are left as they are.
        for (i in selectedImages.indices) {
            val media = selectedImages[i]
            media.num = i + 1
            for (j in mediaList.indices) {
                if (media.uri == mediaList[j].uri) {
                    mediaList[j].num = media.num
                    break
                }
            }
        }
    }

    override fun onDestroy() {
        // The loader is destroyed only while it is still running.
        if (albumLoaderManager.hasRunningLoaders()) {
            albumLoaderManager.destroyLoader(loaderId)
        }
        super.onDestroy()
    }

    private val albumLoaderManager by lazy { LoaderManager.getInstance(this) }
    private val loaderId = 1

    @SuppressLint("CheckResult")
    override fun initData() {
        // API 34 and up asks for partial visual access plus images, API 33 for images only, and
        // older releases for external storage read access.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                arrayOf(
                    Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
                    Manifest.permission.READ_MEDIA_IMAGES
                )
            } else {
                arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
            }
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        // requestEach emits one result per permission; the loader starts only when the first
        // permission in the array is granted, which on API 34 and up is
        // READ_MEDIA_VISUAL_USER_SELECTED.
        RxPermissionRequest(this)
            .requestEach(*permissions)
            .subscribe { permission ->
                if (permission.granted && permission.name == permissions.first()) {
                    albumLoaderManager.initLoader(loaderId, null, this)
                }
            }
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor) {
        // Each cursor rebuilds the whole list and reapplies the current selectedImages, so a later
        // reload keeps the picks marked.
        mediaList.clear()
        mediaList.addAll(readMedia(data))
        gridAdapter.setSelectedNum(selectedImages.size)
        gridAdapter.setList(mediaList)
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        // Queries the external Files table for image rows with a size above zero that are not
        // GIFs, ordered by _ID ascending.
        return CursorLoader(
            this,
            FILES_URI,
            PROJECTION,
            SELECTION,
            arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString()),
            SORT_ORDER
        )
    }

    companion object {
        /**
         * Appended directly to the MIME type column name, so it needs no bound argument.
         */
        private const val GIF_FILTER = "!='image/gif'"
        private val FILES_URI: Uri = MediaStore.Files.getContentUri("external")
        /**
         * readMedia reads only the first two columns, the id and the path.
         */
        private val PROJECTION = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.WIDTH,
            MediaStore.Files.FileColumns.HEIGHT,
            MediaStore.Files.FileColumns.DURATION
        )
        private const val DURATION = "duration"
        /**
         * The single ? is bound in onCreateLoader to the image media type value.
         */
        private const val SELECTION =
            (MediaStore.Files.FileColumns.MEDIA_TYPE + "=? AND "
                    + MediaStore.Files.FileColumns.SIZE + ">0"
                    + " AND " + MediaStore.Files.FileColumns.MIME_TYPE + GIF_FILTER)
        private const val SORT_ORDER = MediaStore.Files.FileColumns._ID + " ASC"
    }
}
