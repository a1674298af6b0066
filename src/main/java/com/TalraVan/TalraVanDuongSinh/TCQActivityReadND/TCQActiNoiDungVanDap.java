/*
 * Gives the shared reading screen the no-argument constructor Android needs, fixed to the
 * tcq_vandap text.
 */
package com.TalraVan.TalraVanDuongSinh.TCQActivityReadND;

import com.TalraVan.TalraVanDuongSinh.R;

/**
 * Reading screen for the entries of the question list (TCQActiTCQVanDap).
 */
public class TCQActiNoiDungVanDap extends TCQActiNoiDung {

    public TCQActiNoiDungVanDap() {
        super(R.raw.tcq_vandap);
    }
}
