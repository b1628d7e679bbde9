package com.lanrotro.ledlamppro.ble

import java.security.SecureRandom

// Constants
const val PLAINTEXT_LEN = 9
const val RANDOM_LEN = 12
const val CIPHERTEXT_LEN = PLAINTEXT_LEN + RANDOM_LEN
const val PRESET_KEY_LEN = 16

// Array-based types
typealias Plaintext = ByteArray
typealias Ciphertext = ByteArray
typealias RandomBytes = ByteArray
typealias Keystream = ByteArray
typealias PresetKey = ByteArray

private val secureRandom = SecureRandom()

// Function to generate a random byte array of size RANDOM_LEN
fun generateRandom(random: RandomBytes) {
	val bytes = ByteArray(RANDOM_LEN)
	secureRandom.nextBytes(bytes)
	for (i in 0 until RANDOM_LEN) {
		random[i] = bytes[i]
	}
}

// Derive PLAINTEXT_LEN keystream bytes from the random data
fun generateKeystream(randomData: ByteArray, keystream: ByteArray) {
	for (i in 0 until PLAINTEXT_LEN) {
		keystream[i] = (
				(randomData[i].toUByte() * 27) xor
						(randomData[(i + 3) % RANDOM_LEN].toUByte() + 55) xor
						(randomData[(i + 7) % RANDOM_LEN].toUByte() shr 2) xor
						(i * 0x55)
				).toByte()
	}
}

// XOR-encrypt a random array using the presetKey and store the result in output
fun xorEncryptRandom(input: ByteArray, output: ByteArray) {
	for (i in 0 until RANDOM_LEN) {
		output[i] = (input[i].toUByte() xor presetKey[i % PRESET_KEY_LEN].toUByte()).toByte()
	}
}

// Function to encrypt the plaintext using the provided random
fun encrypt(plaintext: Plaintext, random: RandomBytes, ciphertext: Ciphertext) {
	val keystream: Keystream = ByteArray(PLAINTEXT_LEN)
	val encryptedRandom: RandomBytes = ByteArray(RANDOM_LEN)

	// Generate the keystream
	generateKeystream(random, keystream)

	// XOR the plaintext with the keystream and store the result in the ciphertext
	for (i in 0 until PLAINTEXT_LEN) {
		ciphertext[i] = (plaintext[i].toUByte() xor keystream[i].toUByte()).toByte()
	}
	// XOR-encrypt the random and store in encryptedRandom
	xorEncryptRandom(random, encryptedRandom)

	// Append the encrypted random to the ciphertext
	for (j in 0 until RANDOM_LEN) {
		ciphertext[PLAINTEXT_LEN + j] = encryptedRandom[j]
	}
}

// Function to encrypt a ByteArray
fun encryptBytes(bytes: ByteArray): ByteArray {
	val random: RandomBytes = ByteArray(RANDOM_LEN)
	val ciphertext: Ciphertext = ByteArray(CIPHERTEXT_LEN)

	// Generate a random ByteArray
	generateRandom(random)

	// Encrypt the input bytes using the generated random
	encrypt(bytes, random, ciphertext)

	return ciphertext
}

/**
 * Header marking data that carries an extra custom protocol byte.
 */
val EncryptedIdentifierHeader = byteArrayOf(0x00, 0x01, 0x02, 0x03, 0x04, 0x05)

var plaintext = byteArrayOf(
	'\u00aa'.code.toUByte().toByte(),
	'\u0011'.code.toUByte().toByte(),
	'\u0022'.code.toUByte().toByte(),
	'\u0033'.code.toUByte().toByte(),
	'\u0044'.code.toUByte().toByte(),
	'\u0055'.code.toUByte().toByte(),
	'\u0066'.code.toUByte().toByte(),
	'\u0077'.code.toUByte().toByte(),
	'\u0055'.code.toUByte().toByte(),
)

var decrypted = ByteArray(PLAINTEXT_LEN)

// Placeholder; the device key goes here
val presetKey = byteArrayOf(
	0x00, 0x00, 0x00, 0x00,
	0x00, 0x00, 0x00, 0x00,
	0x00, 0x00, 0x00, 0x00,
	0x00, 0x00, 0x00, 0x00,
)

// Helper functions to convert between signed and unsigned interpretations
fun Byte.toUByte(): Int = toInt() and 0xFF
fun Int.toByteClamped(): Byte = (this and 0xFF).toByte()

// Function to decode data
fun decodingData(data: ByteArray): DecodingResult {
	if(data.size == EncryptedIdentifierHeader.size + 22 && data.copyOfRange(0, EncryptedIdentifierHeader.size).contentEquals(EncryptedIdentifierHeader)) {
		val customProtocolIndex = EncryptedIdentifierHeader.size
		val customProtocol = data[customProtocolIndex]
		val strippedData = data.copyOfRange(customProtocolIndex + 1, data.size)
		return DecodingResult(strippedData, customProtocol)
	} else {
		return DecodingResult(data, null)
	}
}
