package com.qualator.platform.wallet

import com.qualator.platform.core.error.PlatformException
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.StandardCopyOption

/**
 * 인증서 원문을 [WalletBackup] 포맷으로 암호화해 파일에 두는 구현.
 */
class EncryptedFileCredentialStore(private val file: Path, key: ByteArray) : CredentialStore {

    /**
     * Copied so later changes to the caller's array cannot alter the key.
     */
    private val key = key.clone()

    override fun loadAll(): List<String> {
        try {
            if (!Files.exists(file)) return emptyList()  // 파일이 없으면 보유한 인증서가 없다
            return WalletBackup.decrypt(Files.readAllBytes(file), key)
        } catch (e: PlatformException) {
            throw e
        } catch (e: Exception) {
            throw PlatformException("Credential store read failed: $file", e)
        }
    }

    override fun save(serialized: List<String>) {
        try {
            // The temp file is a sibling so the atomic move stays on one filesystem. ATOMIC_MOVE
            // fails across filesystems.
            val tmp = file.resolveSibling("${file.fileName}.tmp")
            Files.write(tmp, WalletBackup.encrypt(serialized, key))
            // 임시 파일을 쓴 뒤 이름을 바꿔야, 쓰는 도중의 crash가 멀쩡한 파일을 못 쓰게 만들지 않는다
            Files.move(tmp, file, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE)
        } catch (e: PlatformException) {
            throw e
        } catch (e: Exception) {
            throw PlatformException("Credential store write failed: $file", e)
        }
    }
}
