/*
 * Pages through poster images loaded by URL, and every page also carries a QR code of
 * mhRegisterUrl with the launcher icon as its logo. Views removed by destroyItem go into a cache
 * that instantiateItem takes from before inflating a new layout. Tapping a QR code opens an XPopup
 * image viewer that draws a larger code. When the viewer asks for a file, it writes that code
 * through saveBitmap into the app's private files directory. setPrimaryItem records the page on
 * screen, and getPrimaryItem returns it.
 */
package com.branetor.BraneTor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.branetor.BraneTor.R;
import com.bumptech.glide.Glide;
import com.google.zxing.encoding.EncodingHandler;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

//viewpager适配器
public class HorizontalViewPagerAdapter extends PagerAdapter {

    /**
     * Detached page views waiting for reuse: destroyItem adds them to the end and instantiateItem
     * removes them from the front.
     */
    private LinkedList<View> mViewCache = new LinkedList<>();
    private List<String> imageUrls;
    /**
     * The last page the ViewPager reported as primary; it is null until the first setPrimaryItem
     * call.
     */
    private View mCurrentView;
    private WeakReference<Context> context;
    /**
     * The text encoded in every QR code, so all pages show the same code.
     */
    private String mhRegisterUrl;

    public HorizontalViewPagerAdapter(Context context, List<String> imageUrls, String mhRegisterUrl) {
        this.context = new WeakReference<>(context);
        this.imageUrls = imageUrls;
        this.mhRegisterUrl = mhRegisterUrl;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        // The view is kept together with its old image and listener; instantiateItem sets both
        // again before showing it.
        mViewCache.add(view);
    }

    /**
     * 保存的方法
     *
     * @param bitmap  bitmap
     * @param bitmapName bitmapName
     */
    public File saveBitmap(Bitmap bitmap, String bitmapName) {
        // The file goes to getFilesDir()/<bitmapName>.png and replaces any file of that name. The
        // method returns the File on success and null if opening or writing fails; errors are only
        // printed. context.get() must still return the Context here.
        String fileName = bitmapName + ".png";
        File file = new File(context.get().getFilesDir().getPath(), fileName);
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
            return file;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemview;
        // A cached view is reused whenever one exists. Otherwise the layout is inflated with no
        // parent, so its root gets parameters only when addView attaches it.
        if (mViewCache.size() == 0) {
            itemview = LayoutInflater.from(container.getContext()).inflate(R.layout.item_qrcode_page, null);
        } else {
            itemview = mViewCache.removeFirst();
        }
        // The view's id is set to its page index, and a reused view takes the index of its new
        // page.
        itemview.setId(position);
        ImageView imgView = itemview.findViewById(R.id.item_image_view);
        // The placeholder shows until the URL loads. Passing the same ImageView to Glide replaces
        // any earlier request made for it on a reused view.
        Glide.with(container).load(imageUrls.get(position)).placeholder(R.mipmap.branetor_logo_back).into(imgView);

        ImageView imQrcodeView = itemview.findViewById(R.id.item_rqcode_view);
        // Kept final so the anonymous loader below can reuse the same logo for the larger code.
        final Bitmap logo = BitmapFactory.decodeResource(container.getResources(), R.mipmap.ic_launcher);
        // The code is rebuilt at 160 by 160 on every instantiateItem call; the viewer draws its
        // own 260 by 260 copy.
        Bitmap bitmap = EncodingHandler.Create2DCode(mhRegisterUrl, 160, 160, logo);
        imQrcodeView.setImageBitmap(bitmap);
        imQrcodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(context.get())
                        .asImageViewer(null, "", false,-1,-1,-1,true
                        , new XPopupImageLoader(){

                                    @Override
                                    public void loadImage(int position, @NonNull Object url, @NonNull ImageView imageView) {
                                        // Ignores the position and url passed in and always draws
                                        // the QR code again at 260 by 260.
                                        imageView.setImageBitmap(EncodingHandler.Create2DCode(mhRegisterUrl, 260, 260, logo));
                                    }

                                    @Override
                                    public File getImageFile(@NonNull Context context, @NonNull Object uri) {
                                        try {
                                            // Saving builds the code again and writes it as
                                            // branetor.png, replacing any earlier file.
                                            Bitmap bitmap = EncodingHandler.Create2DCode(mhRegisterUrl, 260, 260, logo);
                                            return saveBitmap(bitmap,"branetor");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        return null;
                                    }
                                }).show();
            }
        });
        container.addView(itemview);
        return itemview;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of failing.
        return imageUrls != null ? imageUrls.size() : 0;
//这个方法用来返回ViewPager中结果的个数
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The ViewPager calls this with the page now on screen, and getPrimaryItem returns that
        // value afterwards.
        mCurrentView = (View) object;
    }

    public View getPrimaryItem(){
        return mCurrentView;
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
