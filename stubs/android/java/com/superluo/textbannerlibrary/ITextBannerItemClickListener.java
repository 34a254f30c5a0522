// Stand-in for com.superluo:textbannerview (not served here): the banner's item click callback.
package com.superluo.textbannerlibrary;

public interface ITextBannerItemClickListener {
    void onItemClick(String data, int position);
}
