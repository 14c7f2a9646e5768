package com.hbb20;

import android.content.Context;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

/**
 * Stand-in for the hbb20 country code picker (no usable version is served): a spinner of the
 * countries that libphonenumber knows, shown as "US +1", with the members that the app calls.
 */
public class CountryCodePicker extends AppCompatSpinner {

    private final PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
    private final List<String> regions = new ArrayList<>(new TreeSet<>(phoneNumberUtil.getSupportedRegions()));

    /**
     * Unlike the hbb20 picker, a RelativeLayout that opens a searchable country dialog, this stub
     * is a plain spinner that starts on the locale's country, else US.
     */
    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        List<String> labels = new ArrayList<>();
        for (String region : regions) {
            labels.add(region + " +" + phoneNumberUtil.getCountryCodeForRegion(region));
        }
        setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, labels));
        setCountryForNameCode(Locale.getDefault().getCountry());
    }

    public void setCountryForNameCode(String nameCode) {
        int index = regions.indexOf(nameCode.toUpperCase(Locale.ROOT));
        setSelection(index < 0 ? regions.indexOf("US") : index);
    }

    public void setCountryForPhoneCode(int phoneCode) {
        setCountryForNameCode(phoneNumberUtil.getRegionCodeForCountryCode(phoneCode));
    }

    public String getSelectedCountryCodeWithPlus() {
        return "+" + phoneNumberUtil.getCountryCodeForRegion(regions.get(getSelectedItemPosition()));
    }
}
