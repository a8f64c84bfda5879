/*
 * Feeds a pager one CertificationCardFragment per certification, in list order.
 */
package com.prilavia.metapass.certification

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.prilavia.metapass.data.models.Certification

class CardPagerAdapter(fm: FragmentManager, private val certifications: List<Certification>): FragmentStatePagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        val certification = certifications[position]
        // The type is passed separately from the object so the card knows which class to rebuild
        // the serialized data into.
        return CertificationCardFragment.newInstance(certification, certification.certType)
    }

    override fun getCount() = certifications.size
}
