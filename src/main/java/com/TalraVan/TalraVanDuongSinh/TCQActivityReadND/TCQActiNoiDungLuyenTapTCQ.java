/*
 * Gives the shared reading screen the no-argument constructor Android needs, fixed to the
 * tcq_luyentap raw text.
 */
package com.TalraVan.TalraVanDuongSinh.TCQActivityReadND;

import com.TalraVan.TalraVanDuongSinh.R;

/**
 * Reading screen for the entries of the lesson list (TCQActiLuyenTapTalraVan).
 */
public class TCQActiNoiDungLuyenTapTCQ extends TCQActiNoiDung {

    public TCQActiNoiDungLuyenTapTCQ() {
        super(R.raw.tcq_luyentap);
    }
}
