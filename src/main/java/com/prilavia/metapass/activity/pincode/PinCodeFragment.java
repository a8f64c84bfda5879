/*
 * Shows a six-digit PIN pad and collects the pressed digits in pincode, lighting one of six dot
 * images per digit. Its ten digit keys are shuffled in non-debug builds. Each digit press goes
 * through addChar, which locks the keypad at the sixth digit and runs checkPinCode half a second
 * later. checkPinCode may reject codes with a run of three equal digits before calling the host's
 * OnCompletePinCodeListener. The host must implement that listener or onAttach throws; it reads
 * the code with getPinCode and drives error text, clearing and keypad re-enabling through the
 * package-level methods, and hears onBackKey whenever the fragment detaches.
 */
package com.prilavia.metapass.activity.pincode;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.prilavia.android.util.StringUtils;
import com.prilavia.metapass.BuildConfig;
import com.prilavia.metapass.R;
import com.prilavia.metapass.databinding.FragmentPinCodeBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PinCodeFragment extends Fragment {
    /**
     * Argument key for the validation flag: when true, checkPinCode waits for six digits and
     * applies the repeated-digit rule; when false, every check reports completion to the listener.
     */
    private final static String ARGS_VALIDATE_PIN_CODE = "validatePinCode";

    public static final String ARG_DESCRIPTION_TEXT = "desc_text";

    private FragmentPinCodeBinding binding;
    private String descText;
    /**
     * Digits typed so far, at most six. It is null until the first key press or setPinCode, and ""
     * after a clear or a rejected code; changePinImage and removeLastChar treat null and "" alike
     * as zero dots.
     */
    private String pincode = null;
    private boolean validatePinCode;

    private OnCompletePinCodeListener mListener;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment PinCodeFragment.
     */
    public static PinCodeFragment newInstance(String descText, boolean validatePinCode) {
        // A null descText leaves the key absent, so onCreate reads null and onCreateView keeps the
        // layout's own description text.
        PinCodeFragment fragment = new PinCodeFragment();
        Bundle args = new Bundle();
        if (descText != null) {
            args.putString(ARG_DESCRIPTION_TEXT, descText);
        }
        args.putBoolean(ARGS_VALIDATE_PIN_CODE, validatePinCode);

        fragment.setArguments(args);
        return fragment;
    }

    public static PinCodeFragment newInstance(String descText) {
        // Validation is on by default, so the one-argument and no-argument factories both produce
        // validating fragments.
        return newInstance(descText, true);

    }

    public static PinCodeFragment newInstance() {
        return newInstance(null);
    }

    public static PinCodeFragment newInstance(boolean validatePinCode) {
        return newInstance(null, validatePinCode);
    }

    public PinCodeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, descText stays null and validatePinCode stays false.
        if (getArguments() != null) {
            descText = getArguments().getString(ARG_DESCRIPTION_TEXT);
            validatePinCode = getArguments().getBoolean(ARGS_VALIDATE_PIN_CODE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentPinCodeBinding.inflate(inflater, container, false);
        if (StringUtils.isNotEmpty(descText)) {
            binding.textView4.setText(descText);
        }
        initKeypad();
        return binding.getRoot();
    }

    /**
     * Puts the ten digits on the keys: key1 to key9 take positions 0 to 8 and key11 takes position
     * 9, while key12 deletes. Every digit key shares addChar, which reads the digit back from the
     * key's label, so the label is the only source of the value entered.
     */
    private void initKeypad() {
        ArrayList<String> shuffledDigits = shuffleNum();
        ArrayList<TextView> keyViews = new ArrayList<>();
        keyViews.add(binding.key1);
        keyViews.add(binding.key2);
        keyViews.add(binding.key3);
        keyViews.add(binding.key4);
        keyViews.add(binding.key5);
        keyViews.add(binding.key6);
        keyViews.add(binding.key7);
        keyViews.add(binding.key8);
        keyViews.add(binding.key9);
        for (int i = 0; i < 9; i++) {
            keyViews.get(i).setText(shuffledDigits.get(i));
        }
        binding.key11.setText(shuffledDigits.get(9));

        binding.key1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addChar(view);
            }
        });

        binding.key2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addChar(view);
            }
        });

        binding.key3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addChar(view);
            }
        });

        binding.key4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addChar(view);
            }
        });
        binding.key5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addChar(view);
            }
        });
        binding.key6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addChar(view);
            }
        });
        binding.key7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addChar(view);
            }
        });
        binding.key8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addChar(view);
            }
        });
        binding.key9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addChar(view);
            }
        });
        binding.key11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addChar(view);
            }
        });
        binding.key12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeLastChar();
                // Deleting a digit also hides an error message left from a rejected or mismatched
                // code.
                if (binding.codeError.getVisibility() == View.VISIBLE)
                    binding.codeError.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Yields "1" to "9" then "0". Debug builds keep that order, so key1 shows 1 and key11 shows 0;
     * other builds get a fresh random permutation each time the view is created.
     */
    private ArrayList<String> shuffleNum() {
        ArrayList<String> numList = new ArrayList<>();
        String[] digits = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "0"};
        for (String digit : digits) {
            numList.add(digit);
        }
        if (!BuildConfig.DEBUG)
            Collections.shuffle(numList);
        return numList;
    }

    /**
     * Lights the first pinLength dots and dims the rest; for example "123" lights pw1 to pw3 and
     * dims pw4 to pw6, and any length of six or more lights all six.
     */
    private void changePinImage(String pincode) {
        final int pinLength;
        if (pincode == null) pinLength = 0;
        else pinLength = pincode.length();

        ImageView pins[] = new ImageView[]{
                binding.pw1, binding.pw2, binding.pw3,
                binding.pw4, binding.pw5, binding.pw6
        };

        for (int i = 0; i < pins.length; i++)
            pins[i].setBackgroundResource(i < pinLength ? R.drawable.pin_oval_enable : R.drawable.pin_oval_disable);
    }

    /**
     * Paints all six dots with the error drawable whatever the current length; the next
     * changePinImage call restores the normal look.
     */
    private void changeErrorPinImage() {
        ImageView pins[] = new ImageView[]{
                binding.pw1, binding.pw2, binding.pw3,
                binding.pw4, binding.pw5, binding.pw6
        };

        for (ImageView img : pins)
            img.setBackgroundResource(R.drawable.oval_re);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnCompletePinCodeListener) {
            mListener = (OnCompletePinCodeListener) context;
        } else {
            // A host that does not implement OnCompletePinCodeListener cannot use this fragment.
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Every detach, including one caused by popping a back-stack entry, reports onBackKey to
        // the host before the reference is dropped.
        mListener.onBackKey();
        mListener = null;
    }

    public String getPinCode() {
        return pincode;
    }

    /**
     * Replaces the code without key presses and updates the dots, then runs the same check 300 ms
     * later on the calling thread's looper. The delayed check uses the value passed here, not the
     * field.
     */
    public void setPinCode(final String pinCode) {
        pincode = pinCode;
        changePinImage(pinCode);

        final Handler delayHandler = new Handler();
        delayHandler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        checkPinCode(pinCode);
                    }
                }, 300);

    }

    /**
     * With validation on, codes shorter than six digits are ignored. A six-digit code with a run
     * of three equal digits is wiped, the dots turn to the error state, a message appears and the
     * keypad is re-enabled; any other six-digit code goes to the listener. With validation off,
     * the listener is called at any length.
     */
    private void checkPinCode(String inputPinCode) {
        if (validatePinCode) {
            if (inputPinCode.length() == 6) {
                String msg = "";

                if (!isValidPinCode(inputPinCode)) {
                    // Lights all six dots; changeErrorPinImage then repaints them with the error
                    // drawable.
                    setPwImg();
                    pincode = "";
                    changeErrorPinImage();
                    msg = getString(R.string.pin_6code_error);
                    binding.codeError.setText(msg);
                    binding.codeError.setVisibility(View.VISIBLE);
                    setKeypadEnable(true);
                }

                // Only codes that pass the repeated-digit check reach the listener.
                if (!validatePinCode || isValidPinCode(inputPinCode)) {
                    if (mListener != null)
                        mListener.onCompletePinCode(this);
                }
            }
        } else {
            if (mListener != null)
                mListener.onCompletePinCode(this);
        }
    }

    /**
     * The dialog cannot be cancelled, so OK is the only way out; it clears the code and dots and
     * re-enables the keypad.
     */
    void dialogShow(String text) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyDialogTheme);
        builder.setMessage(text);
        builder.setPositiveButton(this.getString(R.string.ok), (dialog, which) -> {
            clearAll();
            dialog.dismiss();
            setKeypadEnable(true);

        }).setCancelable(false);
        builder.show();
    }

    /**
     * The host calls this after a mismatch; errorCount fills the placeholder in the message and
     * the dots switch to the error drawable.
     */
    void setErrorMessage(int errorCount) {
        String msg;
        changeErrorPinImage();
        msg = getString(R.string.pin_check_error_des, errorCount);
        binding.codeError.setText(msg);
        binding.codeError.setVisibility(View.VISIBLE);
    }

    void setVerifyErrorMessage(int errorCount) {
        String msg;
        changeErrorPinImage();

        // Counts 1 and 2 use verify_error1; 3 and above use verify_error2.
        if (errorCount < 3) {
            msg = getString(R.string.verify_error1, errorCount);
        } else {
            msg = getString(R.string.verify_error2, errorCount);
        }
        binding.codeError.setText(msg);
        binding.codeError.setVisibility(View.VISIBLE);
    }

    void clearAll() {
        // Returns without effect before onCreateView has created the binding.
        if (binding == null) return;

        pincode = "";
        changePinImage(pincode);
        binding.codeError.setVisibility(View.INVISIBLE);
    }

    /**
     * Resets the dots and hides the error, but leaves pincode untouched.
     */
    void clearPinCodeImg() {
        changePinImage("");
        binding.codeError.setVisibility(View.INVISIBLE);
    }

    /**
     * Resets only the stored code; the dots and any message keep what they show until the next key
     * press starting from "".
     */
    void clearText() {
        pincode = "";
    }

    private void setPwImg() {
        changePinImage("123456");
    }

    /**
     * Sets all eleven keys, including delete, clickable or not, and does nothing without a view.
     * addChar turns the keys off at six digits, so a rejection, the host or a dialog must turn
     * them back on.
     */
    void setKeypadEnable(boolean clickable) {
        if (binding == null) return;

        binding.key1.setClickable(clickable);
        binding.key2.setClickable(clickable);
        binding.key3.setClickable(clickable);
        binding.key4.setClickable(clickable);
        binding.key5.setClickable(clickable);
        binding.key6.setClickable(clickable);
        binding.key7.setClickable(clickable);
        binding.key8.setClickable(clickable);
        binding.key9.setClickable(clickable);
        binding.key11.setClickable(clickable);
        binding.key12.setClickable(clickable);
    }

    /**
     * The pattern must match the whole string, so it matches any code containing a run of three or
     * more equal digits. "111234" and "123999" match and are rejected; "121212" and "112233" do
     * not match and pass. The pattern is compiled on every call.
     */
    private static boolean isValidPinCode(String code) {
        Pattern p = Pattern.compile(
                "\\d*" +
                        "(1{3,}|2{3,}|3{3,}|4{3,}|5{3,}|6{3,}|7{3,}|8{3,}|9{3,}|0{3,})" +
                        "\\d*");

        Matcher m = p.matcher(code);
        return !m.matches();
    }

    public void removeLastChar() {
        if (pincode != null
                && pincode.length() > 0) {
            // On a null or empty code nothing is removed, but the dots are still refreshed.
            pincode = pincode.substring(0, pincode.length() - 1);
        }
        changePinImage(pincode);
    }

    public void addChar(final View v) {
        // The digit comes from the pressed key's label, which initKeypad set from the shuffled
        // list.
        String text = ((TextView) v).getText().toString();
        final TextView btn = ((TextView) v);
        ((TextView) v).setTextColor(ContextCompat.getColor(getActivity(), R.color.primaryButtonColor));
        // Shows the pressed key in the button colour for 200 ms, then returns it to the text
        // colour.
        v.postDelayed(
                new Runnable() {
                    public void run() {
                        btn.setTextColor(ContextCompat.getColor(btn.getContext(), R.color.primaryTextColor));
                    }
                },
                200);

        if (pincode != null) {
            // A new code started from "" first clears the dots and any error message from the
            // previous attempt.
            if (pincode.length() == 0) clearPinCodeImg();
            // A press while six digits are held leaves the code unchanged and only resets the dots
            // and error text.
            if (pincode.length() < 6) {
                pincode = pincode + text;
            } else clearPinCodeImg();
        } else {
            pincode = text;
        }
        changePinImage(pincode);
        // The sixth digit locks the keypad so no more digits arrive while the check is pending.
        // The delayed check reads the field at run time, so it sees any change made in the
        // meantime.
        if (pincode.length() == 6) {
            setKeypadEnable(false);
            final Handler handler = new Handler();
            handler.postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            checkPinCode(pincode);
                        }
                    }, 500);
        }
    }

    /**
     * onCompletePinCode passes the fragment itself, so a host showing several can tell which one
     * finished. onBackKey is sent from onDetach.
     */
    public interface OnCompletePinCodeListener {

        void onCompletePinCode(PinCodeFragment inputPinCodeFragment);

        void onBackKey();
    }
}
