/*
 * Makes the content pack assets/xmls/<CHAPTER>.zip from the plain files in packs/<CHAPTER>/.
 * Run from the project root, with the JDK only: java packs/MakePack.java FNA
 *
 * The pack is the format that ExtractZipFile and EncryptDecryptFileStreamWithDES.decrypt() read:
 *   <CHAPTER>/XML.dat            a zip of every packs/<CHAPTER>/<CHAPTER>_<n>.xml (the question lists)
 *   <CHAPTER>/<CHAPTER>_<n>.dat  a zip of the folders <CHAPTER>_<n>/<CHAPTER>_<n>/<question number>/,
 *                                one per QUESTION_NUMBER, holding the files of
 *                                packs/<CHAPTER>/<CHAPTER>_<n>/<question number>/ (the question's images)
 * Each .dat is an 8-byte salt followed by the PBEWithMD5AndDES encryption (100 iterations) of
 * that zip, with the password that decrypt() uses. The outer zip is not encrypted. Entry times
 * are fixed and each salt comes from its zip's bytes, so the same files give the same pack.
 */
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

public class MakePack {

	// the password and iteration count of EncryptDecryptFileStreamWithDES.decrypt
	static final String PASSWORD = "YOUR_PASSWORD";
	static final int ITERATIONS = 100;

	public static void main(String[] args) throws Exception {
		String chapter = args[0];
		Path src = Paths.get("packs", chapter);
		List<Path> xmls;
		try (Stream<Path> s = Files.list(src)) {
			xmls = s.filter(p -> p.getFileName().toString().matches(chapter + "_\\d+\\.xml")).sorted().collect(Collectors.toList());
		}
		Map<String, byte[]> pack = new TreeMap<String, byte[]>();
		Map<String, byte[]> xmlZip = new TreeMap<String, byte[]>();
		for (Path xml : xmls) {
			String concept = xml.getFileName().toString().replace(".xml", "");
			byte[] text = Files.readAllBytes(xml);
			xmlZip.put(concept + ".xml", text);

			// one folder per question, with the question's files if it has any
			Map<String, byte[]> images = new TreeMap<String, byte[]>();
			Matcher m = Pattern.compile("<QUESTION_NUMBER>\\s*(\\S+?)\\s*</QUESTION_NUMBER>").matcher(new String(text, "UTF-8"));
			while (m.find()) {
				String folder = concept + "/" + concept + "/" + m.group(1) + "/";
				images.put(folder, null);
				Path dir = src.resolve(concept).resolve(m.group(1));
				if (Files.isDirectory(dir)) {
					try (Stream<Path> s = Files.list(dir)) {
						for (Path f : s.sorted().collect(Collectors.toList()))
							images.put(folder + f.getFileName(), Files.readAllBytes(f));
					}
				}
			}
			pack.put(chapter + "/" + concept + ".dat", encrypt(zip(images)));
		}
		pack.put(chapter + "/XML.dat", encrypt(zip(xmlZip)));
		Path out = Paths.get("assets", "xmls", chapter + ".zip");
		Files.createDirectories(out.getParent());
		Files.write(out, zip(pack));
		System.out.println(out + ": " + pack.keySet());
	}

	// a null value makes a folder entry
	static byte[] zip(Map<String, byte[]> entries) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			for (Map.Entry<String, byte[]> e : entries.entrySet()) {
				ZipEntry entry = new ZipEntry(e.getKey());
				entry.setTimeLocal(LocalDateTime.of(2020, 1, 1, 0, 0));
				if (e.getValue() == null) {
					entry.setMethod(ZipEntry.STORED);
					entry.setSize(0);
					entry.setCrc(new CRC32().getValue());
				}
				zip.putNextEntry(entry);
				if (e.getValue() != null)
					zip.write(e.getValue());
				zip.closeEntry();
			}
		}
		return bytes.toByteArray();
	}

	static byte[] encrypt(byte[] plain) throws Exception {
		byte[] salt = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(plain), 8);
		Cipher cipher = Cipher.getInstance("PBEWithMD5AndDES");
		cipher.init(Cipher.ENCRYPT_MODE,
				SecretKeyFactory.getInstance("PBEWithMD5AndDES").generateSecret(new PBEKeySpec(PASSWORD.toCharArray())),
				new PBEParameterSpec(salt, ITERATIONS));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(salt);
		out.write(cipher.doFinal(plain));
		return out.toByteArray();
	}
}
