/*
 * Gives the shared reading screen the no-argument constructor Android needs, fixed to the
 * tcq_duongsinh raw text.
 */
package com.TalraVan.TalraVanDuongSinh.TCQActivityReadND;

import com.TalraVan.TalraVanDuongSinh.R;

/**
 * Reading screen for the entries of the chapter list (TCQActiDuongSinh).
 */
public class TCQActiNoiDungDuongSinh extends TCQActiNoiDung {

    public TCQActiNoiDungDuongSinh() {
        super(R.raw.tcq_duongsinh);
    }
}
