// Stands in for the device's "AndroidKeyStore" JCA provider: keys made from KeyGenParameterSpec, held in memory, key pairs with a self-signed certificate (with the key attestation extension when the spec has a challenge).
package standin.host;

import android.security.keystore.KeyGenParameterSpec;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidParameterException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1Enumerated;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.Extensions;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x509.TBSCertificate;
import org.bouncycastle.asn1.x509.Time;
import org.bouncycastle.asn1.x509.V3TBSCertificateGenerator;
import org.bouncycastle.asn1.x9.X9ObjectIdentifiers;

/**
 * KeyStore "AndroidKeyStore"; KeyPairGenerator "EC", "RSA" and KeyGenerator "AES", "HmacSHA256" take a
 * KeyGenParameterSpec (alias, key size, algorithm parameters such as the EC curve, certificate subject,
 * serial and dates). The keys are ordinary JCA keys, so the platform's Cipher, Signature and Mac use them. A key pair made
 * with an attestation challenge has Android's key attestation extension (KeyDescription, OID 1.3.6.1.4.1.11129.2.1.17)
 * in its certificate: the challenge, security level software, no authorizations.
 */
public final class AndroidKeyStoreProvider extends Provider {
    public static final String NAME = "AndroidKeyStore";
    /**
     * Entries live only in this static map for the life of the process, whereas the device's
     * Android Keystore keeps keys across app restarts.
     */
    private static final Map<String, Entry> STORE = new ConcurrentHashMap<>();

    private static final class Entry {
        final Key key;
        final Certificate[] chain;
        final Date created = new Date();

        Entry(Key key, Certificate[] chain) {
            this.key = key;
            this.chain = chain;
        }
    }

    private AndroidKeyStoreProvider() {
        super(NAME, "1.0", "In-memory stand-in for the device's Android Keystore");
        put("KeyStore." + NAME, Store.class.getName());
        put("KeyPairGenerator.EC", EcPairGenerator.class.getName());
        put("KeyPairGenerator.RSA", RsaPairGenerator.class.getName());
        put("KeyGenerator.AES", AesGenerator.class.getName());
        put("KeyGenerator.HmacSHA256", HmacSha256Generator.class.getName());
    }

    /** Registers the provider (last, after the platform's) with an empty store, as on a freshly set-up device; call at each app start. */
    public static synchronized void install() {
        STORE.clear();
        Security.removeProvider(NAME);
        Security.addProvider(new AndroidKeyStoreProvider());
    }

    public static final class Store extends KeyStoreSpi {
        @Override public Key engineGetKey(String alias, char[] password) { Entry e = STORE.get(alias); return e == null ? null : e.key; }
        @Override public Certificate[] engineGetCertificateChain(String alias) { Entry e = STORE.get(alias); return e == null || e.chain == null ? null : e.chain.clone(); }
        @Override public Certificate engineGetCertificate(String alias) { Certificate[] c = engineGetCertificateChain(alias); return c == null ? null : c[0]; }
        @Override public Date engineGetCreationDate(String alias) { Entry e = STORE.get(alias); return e == null ? null : e.created; }
        /**
         * The password is ignored and a private key may come with no chain, whereas the device's
         * Android Keystore throws a KeyStoreException for a non-empty password and refuses a
         * private key without a certificate.
         */
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { STORE.put(alias, new Entry(key, chain == null ? null : chain.clone())); }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException { throw new KeyStoreException("encoded keys are not imported"); }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) { STORE.put(alias, new Entry(null, new Certificate[]{cert})); }
        @Override public void engineDeleteEntry(String alias) { STORE.remove(alias); }
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(new ArrayList<>(STORE.keySet())); }
        @Override public boolean engineContainsAlias(String alias) { return STORE.containsKey(alias); }
        @Override public int engineSize() { return STORE.size(); }
        @Override public boolean engineIsKeyEntry(String alias) { Entry e = STORE.get(alias); return e != null && e.key != null; }
        @Override public boolean engineIsCertificateEntry(String alias) { Entry e = STORE.get(alias); return e != null && e.key == null; }
        @Override public void engineStore(OutputStream stream, char[] password) { throw new UnsupportedOperationException("AndroidKeyStore cannot be stored"); }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            for (Map.Entry<String, Entry> e : STORE.entrySet()) if (e.getValue().chain != null && e.getValue().chain[0].equals(cert)) return e.getKey();
            return null;
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) {
            if (stream != null) throw new IllegalArgumentException("AndroidKeyStore loads from no stream");
        }

        /** Entries need no password here, as on the device. */
        @Override
        public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter protection) {
            Entry e = STORE.get(alias);
            if (e == null) return null;
            if (e.key instanceof PrivateKey) return new KeyStore.PrivateKeyEntry((PrivateKey) e.key, e.chain);
            if (e.key instanceof SecretKey) return new KeyStore.SecretKeyEntry((SecretKey) e.key);
            return new KeyStore.TrustedCertificateEntry(e.chain[0]);
        }

        @Override
        public void engineSetEntry(String alias, KeyStore.Entry entry, KeyStore.ProtectionParameter protection) throws KeyStoreException {
            if (entry instanceof KeyStore.PrivateKeyEntry) engineSetKeyEntry(alias, ((KeyStore.PrivateKeyEntry) entry).getPrivateKey(), null, ((KeyStore.PrivateKeyEntry) entry).getCertificateChain());
            else if (entry instanceof KeyStore.SecretKeyEntry) engineSetKeyEntry(alias, ((KeyStore.SecretKeyEntry) entry).getSecretKey(), null, null);
            else if (entry instanceof KeyStore.TrustedCertificateEntry) engineSetCertificateEntry(alias, ((KeyStore.TrustedCertificateEntry) entry).getTrustedCertificate());
            else throw new KeyStoreException("unsupported entry " + entry);
        }
    }

    private static KeyGenParameterSpec spec(AlgorithmParameterSpec params) throws InvalidAlgorithmParameterException {
        if (!(params instanceof KeyGenParameterSpec)) throw new InvalidAlgorithmParameterException("AndroidKeyStore needs a KeyGenParameterSpec");
        return (KeyGenParameterSpec) params;
    }

    abstract static class PairGenerator extends KeyPairGeneratorSpi {
        private final String algorithm, signature;
        private final int defaultSize;
        private KeyGenParameterSpec spec;

        PairGenerator(String algorithm, int defaultSize, String signature) {
            this.algorithm = algorithm;
            this.defaultSize = defaultSize;
            this.signature = signature;
        }

        @Override public void initialize(int keysize, SecureRandom random) { throw new InvalidParameterException("AndroidKeyStore needs a KeyGenParameterSpec"); }

        @Override public void initialize(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException { spec = spec(params); }

        /**
         * Only the alias, size, algorithm parameters, certificate fields and challenge of the spec
         * are read. Purposes, digests, paddings and user-authentication settings are not kept, so
         * the key works for any operation, while the device enforces them.
         */
        @Override
        public KeyPair generateKeyPair() {
            if (spec == null) throw new IllegalStateException("not initialized with a KeyGenParameterSpec");
            try {
                KeyPairGenerator g = KeyPairGenerator.getInstance(algorithm);
                if (spec.getAlgorithmParameterSpec() != null) g.initialize(spec.getAlgorithmParameterSpec());
                else g.initialize(spec.getKeySize() > 0 ? spec.getKeySize() : defaultSize);
                KeyPair pair = g.generateKeyPair();
                // The private key kept here is an ordinary software key whose getEncoded gives its
                // bytes, whereas a device keystore key gives null there and its material stays in
                // the keystore.
                STORE.put(spec.getKeystoreAlias(), new Entry(pair.getPrivate(), new Certificate[]{selfSigned(pair)}));
                return pair;
            } catch (Exception e) {
                throw new IllegalStateException("key generation failed: " + spec.getKeystoreAlias(), e);
            }
        }

        /** An X.509 v3 certificate of the public key, signed by its own private key, with the spec's subject, serial and dates. */
        private X509Certificate selfSigned(KeyPair pair) throws Exception {
            AlgorithmIdentifier sigAlg = algorithm.equals("RSA")
                    ? new AlgorithmIdentifier(PKCSObjectIdentifiers.sha256WithRSAEncryption, DERNull.INSTANCE)
                    : new AlgorithmIdentifier(X9ObjectIdentifiers.ecdsa_with_SHA256);
            X500Name name = X500Name.getInstance(spec.getCertificateSubject().getEncoded());
            V3TBSCertificateGenerator tbs = new V3TBSCertificateGenerator();
            tbs.setSerialNumber(new ASN1Integer(spec.getCertificateSerialNumber() != null ? spec.getCertificateSerialNumber() : BigInteger.ONE));
            tbs.setIssuer(name);
            tbs.setSubject(name);
            tbs.setStartDate(new Time(spec.getCertificateNotBefore()));
            tbs.setEndDate(new Time(spec.getCertificateNotAfter()));
            tbs.setSubjectPublicKeyInfo(SubjectPublicKeyInfo.getInstance(pair.getPublic().getEncoded()));
            tbs.setSignature(sigAlg);
            // The attestation extension goes into this single self-signed certificate, whereas
            // attestation on a device yields a chain of several certificates signed by an
            // attestation key up to a root.
            if (spec.getAttestationChallenge() != null) {
                ASN1EncodableVector d = new ASN1EncodableVector();
                for (int i = 0; i < 2; i++) { d.add(new ASN1Integer(300)); d.add(new ASN1Enumerated(0)); } // versions, levels
                d.add(new DEROctetString(spec.getAttestationChallenge()));
                d.add(new DEROctetString(new byte[0])); // unique id
                d.add(new DERSequence()); // software-enforced
                d.add(new DERSequence()); // hardware-enforced
                byte[] description = new DERSequence(d).getEncoded(ASN1Encoding.DER);
                tbs.setExtensions(new Extensions(new Extension(new ASN1ObjectIdentifier("1.3.6.1.4.1.11129.2.1.17"), false, description)));
            }
            TBSCertificate certificate = tbs.generateTBSCertificate();
            Signature s = Signature.getInstance(signature);
            s.initSign(pair.getPrivate());
            s.update(certificate.getEncoded(ASN1Encoding.DER));
            ASN1EncodableVector v = new ASN1EncodableVector();
            v.add(certificate);
            v.add(sigAlg);
            v.add(new DERBitString(s.sign()));
            byte[] der = new DERSequence(v).getEncoded(ASN1Encoding.DER);
            return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(der));
        }
    }

    public static final class EcPairGenerator extends PairGenerator {
        public EcPairGenerator() { super("EC", 256, "SHA256withECDSA"); }
    }

    public static final class RsaPairGenerator extends PairGenerator {
        public RsaPairGenerator() { super("RSA", 2048, "SHA256withRSA"); }
    }

    abstract static class SecretGenerator extends KeyGeneratorSpi {
        private final String algorithm;
        private final int defaultBits;
        private KeyGenParameterSpec spec;
        private SecureRandom random = new SecureRandom();

        SecretGenerator(String algorithm, int defaultBits) {
            this.algorithm = algorithm;
            this.defaultBits = defaultBits;
        }

        @Override protected void engineInit(SecureRandom random) { throw new UnsupportedOperationException("AndroidKeyStore needs a KeyGenParameterSpec"); }

        @Override protected void engineInit(int keysize, SecureRandom random) { throw new UnsupportedOperationException("AndroidKeyStore needs a KeyGenParameterSpec"); }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
            spec = spec(params);
            if (random != null) this.random = random;
        }

        @Override
        protected SecretKey engineGenerateKey() {
            if (spec == null) throw new IllegalStateException("not initialized with a KeyGenParameterSpec");
            // Any size is accepted and divided by 8, so a spec size of 100 gives 12 bytes. The
            // device takes only 128, 192 or 256 bits for AES and rejects other sizes.
            byte[] bytes = new byte[(spec.getKeySize() > 0 ? spec.getKeySize() : defaultBits) / 8];
            random.nextBytes(bytes);
            // As with key pairs, the secret key's bytes can be read through getEncoded, unlike a
            // device keystore key.
            SecretKey key = new SecretKeySpec(bytes, algorithm);
            STORE.put(spec.getKeystoreAlias(), new Entry(key, null));
            return key;
        }
    }

    public static final class AesGenerator extends SecretGenerator {
        public AesGenerator() { super("AES", 128); }
    }

    public static final class HmacSha256Generator extends SecretGenerator {
        public HmacSha256Generator() { super("HmacSHA256", 256); }
    }
}
