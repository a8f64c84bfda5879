/*
 * Connects the backup dialogs and file URIs to DidWalletService. Export and import both start with
 * promptPassword, which calls its consumer only after a password of at least eight characters is
 * confirmed. The consumer then hands a task to DidWalletService.execute, and that task does the
 * URI I/O plus the service's export or import call. Outcomes come back through a Callback: a toast
 * for export, and for a failed import. A successful import shows a result dialog that calls
 * OnImportDone when it is dismissed. The user only ever sees the toast text, never the exception.
 */
package com.prilavia.metapass.did;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.prilavia.metapass.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 백업(.keepinbak) 파일 내보내기/가져오기와 파일 비밀번호 입력 다이얼로그 공용 헬퍼.
 *
 * <p>백업/복원 로직은 {@link DidWalletService} 에 위임한다.
 */

public final class BackupUi {

    public interface OnImportDone {
        void onDone(DidWalletService.ImportResult result);
    }

    private static final int MIN_PASSWORD_LENGTH = 8;

    private BackupUi() {
    }

    /** 제안 파일 명: {@code metapass-{yyMMdd}.keepinbak}. */
    public static String suggestedFileName() {
        // The date is a two-digit year, month and day in the default locale, so exports made on
        // the same day get the same suggested name.
        String date = new SimpleDateFormat("yyMMdd", Locale.getDefault()).format(new Date());
        return "metapass-" + date + "." + BackupCrypto.FILE_EXTENSION;
    }

    // ===== 내보내기 =====

    /** 파일 비밀번호 입력 → 백업 파일을 uri 에 기록. */

    public static void exportTo(Activity activity, Uri uri) {
        // Nothing happens if the dialog is closed, because the service work only starts from the
        // password consumer.
        promptPassword(activity, R.string.backup_password_desc_export, password ->
                DidWalletService.getInstance(activity).execute(() -> {
                    byte[] file = DidWalletService.getInstance(activity).exportBackupFile(password);
                    // Mode "wt" opens for writing and truncates, so an older, longer file at the
                    // same URI leaves no trailing bytes behind.
                    try (OutputStream out = activity.getContentResolver().openOutputStream(uri, "wt")) {
                        if (out == null) {
                            throw new DidWalletException("Cannot open backup file for write");
                        }
                        out.write(file);
                    }
                    // Returns null because the export has no result value; success is reported
                    // only by onSuccess.
                    return null;
                }, new DidWalletService.Callback<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        Toast.makeText(activity, R.string.backup_export_done, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Exception e) {
                        // The exception is dropped and the user sees only a generic failure
                        // message.
                        Toast.makeText(activity, R.string.backup_export_fail, Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    // ===== 가져오기 =====

    /**
     * 파일 비밀번호 입력 → uri 의 백업 파일을 복원.
     * 완료 다이얼로그가 닫힐 때 {@code onDone} 호출.
     */
    public static void importFrom(Activity activity, Uri uri, OnImportDone onDone) {
        // Reading the URI and importing both run inside the same execute task, so a read failure
        // and an import failure both end up in onError.
        promptPassword(activity, R.string.backup_password_desc_import, password ->
                DidWalletService.getInstance(activity).execute(() -> {
                    byte[] file;
                    try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                        if (in == null) {
                            throw new DidWalletException("Cannot open backup file for read");
                        }
                        file = readAll(in);
                    }
                    // The whole file is passed to the service together with the password the user
                    // just confirmed.
                    return DidWalletService.getInstance(activity).importBackupFile(file, password);
                }, new DidWalletService.Callback<DidWalletService.ImportResult>() {
                    @Override
                    public void onSuccess(DidWalletService.ImportResult result) {
                        showImportResult(activity, result, onDone);
                    }

                    @Override
                    public void onError(Exception e) {
                        // onDone is not called on failure; callers hear back only after a
                        // successful import.
                        Toast.makeText(activity, R.string.backup_import_fail, Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    private static void showImportResult(Activity activity, DidWalletService.ImportResult result,
                                         OnImportDone onDone) {
        String message = activity.getString(R.string.backup_import_done, result.restored);
        // The notice is added only when at least one item needs reissuing; for example, 3 restored
        // and 1 to reissue gives two paragraphs separated by a blank line.
        if (result.needsReissue > 0) {
            message += "\n\n" + activity.getString(R.string.backup_import_reissue_notice, result.needsReissue);
        }
        new AlertDialog.Builder(activity, R.style.MyDialogTheme)
                .setTitle(R.string.backup_import_done_title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (d, which) -> d.dismiss())
                .setOnDismissListener(d -> {
                    // Runs on any dismissal, whether from the OK button or otherwise, so onDone
                    // fires exactly once for each shown result dialog; a null onDone is allowed.
                    if (onDone != null) {
                        onDone.onDone(result);
                    }
                })
                .show();
    }

    // ===== 공용 =====

    private interface PasswordConsumer {
        void accept(char[] password);
    }

    private static void promptPassword(Activity activity, int descResId, PasswordConsumer consumer) {
        View contentView = View.inflate(activity, R.layout.dialog_backup_password, null);
        TextView descView = contentView.findViewById(R.id.backup_password_desc);
        EditText passwordView = contentView.findViewById(R.id.backup_password);
        // descResId chooses the export or import explanation inside the shared layout.
        descView.setText(descResId);

        AlertDialog dialog = new AlertDialog.Builder(activity, R.style.MyDialogTheme)
                .setTitle(R.string.backup_password_title)
                .setView(contentView)
                .setNegativeButton(R.string.close, (d, which) -> d.dismiss())
                .setPositiveButton(android.R.string.ok, null)
                .create();
        // The dialog is shown before getButton because AlertDialog creates its buttons only once
        // it has been shown.
        dialog.show();

        // 확인 버튼 리스너를 직접 달아, 짧은 비밀번호면 토스트만 보이고 다이얼로그는 열어둔다.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            String password = passwordView.getText().toString();
            // String length counts UTF-16 chars, so an 8-character password passes and a
            // 7-character one only shows a toast.
            if (password.length() < MIN_PASSWORD_LENGTH) {
                Toast.makeText(activity, R.string.backup_password_too_short, Toast.LENGTH_SHORT).show();
                return;
            }
            dialog.dismiss();
            // The dialog is dismissed before the consumer runs, so it is already closed when the
            // service work begins.
            consumer.accept(password.toCharArray());
        });
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        // Reads in 8 KB chunks until read reports end of stream with -1, and keeps all bytes in
        // memory.
        while ((n = in.read(chunk)) > 0) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }
}
