/*
 * Speaks calculator key presses and numeric results aloud by playing short recorded clips from an
 * Android SoundPool. init creates the pool and, when the voice preference is on, loads one clip
 * per key, digit, sign and Chinese place unit, keeping the returned sample IDs in the public int
 * fields. playKey plays a single clip at once for a key label. playNumber turns a result string
 * into a character sequence that playString speaks one clip at a time, sleeping 400 ms after each
 * clip. Each character first checks the static playing flag and the soundPool field, so clearing
 * the flag or calling release halts a readout.
 */
package com.calculator.theme;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import com.u.calculator.R;
import com.calculator.settings.AppPreferences;
import com.u.calculator.util2.ChineseNumberFormatter;

public class SoundPlayer {
	/**
	 * Null until init runs, and null again after release; every play method checks it before use.
	 */
	public SoundPool soundPool;
	/**
	 * The sample ID fields are filled by loadSounds from SoundPool.load; they keep Java's default
	 * of zero when the voice preference is off and loadSounds never runs.
	 */
	public int soundOne;
	public int soundTwo;
	public int soundThree;
	public int soundFour;
	public int soundFive;
	public int soundSix;
	public int soundSeven;
	public int soundEight;
	public int soundNine;
	public int soundZero;
	public int soundPoint;
	public int soundAc;
	public int soundDel;
	public int soundPlus;
	public int soundMinus;
	public int soundMultiply;
	public int soundDivide;
	public int soundEqual;
	public int soundRightBracket;
	public int soundFactorial;
	public int soundMod;
	public int soundPow;
	public int soundBracket;

	public int soundPercent;
	/**
	 * Played by playKey for the "tap" label and for any label it does not recognise.
	 */
	public int soundTap;
	public int soundLn;
	public int soundLog;
	public int soundSin;
	public int soundCos;
	public int soundTan;
	public int soundE;
	public int soundPi;
	public int soundRadical; // 算术平方根
	public int soundArcsin;
	public int soundArccos;
	public int soundArctan;
	public int soundLcm; // 最小公倍数
	public int soundGcd; // 最大公约数
	public int soundOpposite;
	public int soundReciprocal;
	/**
	 * Played by playString for the 'E' of scientific notation and for any character that has no
	 * clip of its own.
	 */
	public int soundExp;
	public int soundSqrt3;
	public int soundSqrt2;
	public int soundSquare2;
	public int soundSquare3;

	public int soundTen; // 十
	public int soundHundred; // 百  bai
	public int soundThousand; // 千  qian
	public int soundTenThousand; // 万  wan
	public int soundHundredMillion; // 亿  yi
	public int soundNegative; // 负号

	private String integerPart; // 数字整数部分
	private String fractionPart; // 数字小数部分
	/**
	 * Static, so every instance shares it; playNumber sets it to true, and playString stops before
	 * the next character once it is false.
	 */
	public static boolean playing; // playNumber是否在播放

	/**
	 * Keeps no context and loads nothing, so init must run before any sound can play.
	 */
	public SoundPlayer(Context context) {

	}

	/**
	 * Arabic digits and their Chinese numeral counterparts share one clip, and so do '.'/'点' and
	 * '-'/'负'; the place units 十 百 千 万 亿 have their own clips. Each clip is followed by a 400 ms
	 * sleep, so the calling thread is blocked for about 400 ms per character; for example "-1.5"
	 * plays negative, one, point, five and takes about 1.6 s.
	 */
	private void playString(String str) {
		for (int i = 0; i < str.length(); i++) {
			// Checked before every character, so release (which nulls the pool) or clearing
			// playing cuts a readout short between two clips.
			if (!playing || soundPool == null) {
				break;
			}

			char c = str.charAt(i);
			switch (c) {
			case 'E':
				soundPool.play(soundExp, 1, 1, 1, 0, 1);
				delay();
				break;
			case '-':
				soundPool.play(soundNegative, 1, 1, 1, 0, 1);
				delay();
				break;
			case '.':
				soundPool.play(soundPoint, 1, 1, 1, 0, 1);
				delay();
				break;
			case '0':
				soundPool.play(soundZero, 1, 1, 1, 0, 1);
				delay();
				break;
			case '1':
				soundPool.play(soundOne, 1, 1, 1, 0, 1);
				delay();
				break;
			case '2':
				soundPool.play(soundTwo, 1, 1, 1, 0, 1);
				delay();
				break;
			case '3':
				soundPool.play(soundThree, 1, 1, 1, 0, 1);
				delay();
				break;
			case '4':
				soundPool.play(soundFour, 1, 1, 1, 0, 1);
				delay();
				break;
			case '5':
				soundPool.play(soundFive, 1, 1, 1, 0, 1);
				delay();
				break;
			case '6':
				soundPool.play(soundSix, 1, 1, 1, 0, 1);
				delay();
				break;
			case '7':
				soundPool.play(soundSeven, 1, 1, 1, 0, 1);
				delay();
				break;
			case '8':
				soundPool.play(soundEight, 1, 1, 1, 0, 1);
				delay();
				break;
			case '9':
				soundPool.play(soundNine, 1, 1, 1, 0, 1);
				delay();
				break;

			case '零':
				soundPool.play(soundZero, 1, 1, 1, 0, 1);
				delay();
				break;
			case '一':
				soundPool.play(soundOne, 1, 1, 1, 0, 1);
				delay();
				break;
			case '二':
				soundPool.play(soundTwo, 1, 1, 1, 0, 1);
				delay();
				break;
			case '三':
				soundPool.play(soundThree, 1, 1, 1, 0, 1);
				delay();
				break;
			case '四':
				soundPool.play(soundFour, 1, 1, 1, 0, 1);
				delay();
				break;
			case '五':
				soundPool.play(soundFive, 1, 1, 1, 0, 1);
				delay();
				break;
			case '六':
				soundPool.play(soundSix, 1, 1, 1, 0, 1);
				delay();
				break;
			case '七':
				soundPool.play(soundSeven, 1, 1, 1, 0, 1);
				delay();
				break;
			case '八':
				soundPool.play(soundEight, 1, 1, 1, 0, 1);
				delay();
				break;
			case '九':
				soundPool.play(soundNine, 1, 1, 1, 0, 1);
				delay();
				break;

			case '十':
				soundPool.play(soundTen, 1, 1, 1, 0, 1);
				delay();
				break;
			case '百':
				soundPool.play(soundHundred, 1, 1, 1, 0, 1);
				delay();
				break;
			case '千':
				soundPool.play(soundThousand, 1, 1, 1, 0, 1);
				delay();
				break;
			case '万':
				soundPool.play(soundTenThousand, 1, 1, 1, 0, 1);
				delay();
				break;
			case '亿':
				soundPool.play(soundHundredMillion, 1, 1, 1, 0, 1);
				delay();
				break;

			case '点':
				soundPool.play(soundPoint, 1, 1, 1, 0, 1);
				delay();
				break;
			case '负':
				soundPool.play(soundNegative, 1, 1, 1, 0, 1);
				delay();
				break;
			// Any other character, such as '+', falls back to the exponent clip.
			default:
				soundPool.play(soundExp, 1, 1, 1, 0, 1);
				delay();
				break;
			}
		}
	}

	/**
	 * An interrupt is printed and swallowed; because sleep clears the interrupt status when it
	 * throws, playString goes on with the next character.
	 */
	private void delay() {
		try {
			Thread.sleep(400);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads every clip synchronously in call order and stores each returned sample ID; any
	 * exception is printed and the IDs not yet assigned stay zero.
	 */
	private void loadSounds(Context context) {
		if (soundPool == null) {
			// This branch only runs when no pool exists yet; when called from init the pool has
			// just been created, so it is skipped.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
				attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);

				SoundPool.Builder builder = new SoundPool.Builder();
				builder.setMaxStreams(10);
				builder.setAudioAttributes(attrBuilder.build());

				soundPool = builder.build();

			} else {
				soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
			}
		}
		if (soundPool == null) {
			return;
		}
		try {

			soundZero = soundPool.load(context, R.raw.zero, 1);
			soundOne = soundPool.load(context, R.raw.one, 1);
			soundTwo = soundPool.load(context, R.raw.two, 1);
			soundThree = soundPool.load(context, R.raw.three, 1);
			soundFour = soundPool.load(context, R.raw.four, 1);
			soundFive = soundPool.load(context, R.raw.five, 1);
			soundSix = soundPool.load(context, R.raw.six, 1);
			soundSeven = soundPool.load(context, R.raw.seven, 1);
			soundEight = soundPool.load(context, R.raw.eight, 1);
			soundNine = soundPool.load(context, R.raw.nine, 1);
			soundPoint = soundPool.load(context, R.raw.point, 1);
			soundPercent = soundPool.load(context, R.raw.percent, 1);
			soundPlus = soundPool.load(context, R.raw.plus, 1);
			soundMinus = soundPool.load(context, R.raw.minus, 1);
			soundMultiply = soundPool.load(context, R.raw.multiply, 1);
			soundDivide = soundPool.load(context, R.raw.divide, 1);
			soundAc = soundPool.load(context, R.raw.ac, 1);
			soundDel = soundPool.load(context, R.raw.del, 1);
			soundEqual = soundPool.load(context, R.raw.equal, 1);
			soundArcsin = soundPool.load(context, R.raw.arcsin, 1);
			soundArccos = soundPool.load(context, R.raw.arccos, 1);
			soundArctan = soundPool.load(context, R.raw.arctan, 1);
			soundMod = soundPool.load(context, R.raw.mod, 1);
			soundSquare2 = soundPool.load(context, R.raw.square2, 1);
			soundSquare3 = soundPool.load(context, R.raw.square3, 1);
			soundSqrt2 = soundPool.load(context, R.raw.sqrt2, 1);
			soundSqrt3 = soundPool.load(context, R.raw.sqrt3, 1);
			soundOpposite = soundPool.load(context, R.raw.opposite, 1);
			soundReciprocal = soundPool.load(context, R.raw.reciprocal, 1);
			soundTen = soundPool.load(context, R.raw.ten, 1);
			soundHundred = soundPool.load(context, R.raw.hundred, 1);
			soundThousand = soundPool.load(context, R.raw.thousand, 1);
			soundTenThousand = soundPool.load(context, R.raw.tenthousand, 1);
			soundHundredMillion = soundPool.load(context, R.raw.hundredmillion, 1);
			soundNegative = soundPool.load(context, R.raw.fuhao, 1);
			soundFactorial = soundPool.load(context, R.raw.factorial, 1);
			soundBracket = soundPool.load(context, R.raw.bracket, 1);
			// The left-bracket clip is loaded, but its sample ID is not kept, so no method here
			// can play it.
			soundPool.load(context, R.raw.leftbracket, 1);
			soundRightBracket = soundPool.load(context, R.raw.rightbracket, 1);
			soundSin = soundPool.load(context, R.raw.sin, 1);
			soundCos = soundPool.load(context, R.raw.cos, 1);
			soundLog = soundPool.load(context, R.raw.log, 1);
			soundTan = soundPool.load(context, R.raw.tan, 1);
			soundE = soundPool.load(context, R.raw.e, 1);
			soundRadical = soundPool.load(context, R.raw.radical, 1);
			soundExp = soundPool.load(context, R.raw.ede, 1);
			soundLn = soundPool.load(context, R.raw.ln, 1);
			soundPi = soundPool.load(context, R.raw.pi, 1);
			soundPow = soundPool.load(context, R.raw.pow, 1);
			soundTap = soundPool.load(context, R.raw.tap, 1);
			soundGcd = soundPool.load(context, R.raw.gcd, 1);
			soundLcm = soundPool.load(context, R.raw.lcm, 1);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Plays one clip without any delay and returns, so key presses do not block. Labels are the
	 * calculator's key texts, matched exactly; "lg", "log" and "log2" share the log clip.
	 * Exceptions thrown by the pool are printed and swallowed.
	 */
	public void playKey(String Key) {
		if (soundPool == null) {
			return;
		}
		try {
			switch (Key) {
			case "C":
				soundPool.play(soundAc, 1, 1, 1, 0, 1);
				break;
			case "sin":
				soundPool.play(soundSin, 1, 1, 1, 0, 1);
				break;
			case "cos":
				soundPool.play(soundCos, 1, 1, 1, 0, 1);
				break;
			case "()":
				soundPool.play(soundBracket, 1, 1, 1, 0, 1);
				break;
			case "tan":
				soundPool.play(soundTan, 1, 1, 1, 0, 1);
				break;
			case "√":
				soundPool.play(soundRadical, 1, 1, 1, 0, 1);
				break;
			case "e":
				soundPool.play(soundE, 1, 1, 1, 0, 1);
				break;
			case "^":
				soundPool.play(soundPow, 1, 1, 1, 0, 1);
				break;
			case "del":
				soundPool.play(soundDel, 1, 1, 1, 0, 1);
				break;
			case "ln":
				soundPool.play(soundLn, 1, 1, 1, 0, 1);
				break;
			case "lg":
			case "log":
				soundPool.play(soundLog, 1, 1, 1, 0, 1);
				break;
			case "log2":
				soundPool.play(soundLog, 1, 1, 1, 0, 1);
				break;
			case "%":
				soundPool.play(soundPercent, 1, 1, 1, 0, 1);
				break;
			case "^(-1)":
				soundPool.play(soundReciprocal, 1, 1, 1, 0, 1); // 倒数
				break;
			case "2√":
				soundPool.play(soundSqrt2, 1, 1, 1, 0, 1);
				break;
			case "3√":
				soundPool.play(soundSqrt3, 1, 1, 1, 0, 1);
				break;
			case "^(2)":
				soundPool.play(soundSquare2, 1, 1, 1, 0, 1);
				break;
			case "^(3)":
				soundPool.play(soundSquare3, 1, 1, 1, 0, 1);
				break;
			case "asin":
				soundPool.play(soundArcsin, 1, 1, 1, 0, 1);
				break;
			case "acos":
				soundPool.play(soundArccos, 1, 1, 1, 0, 1);
				break;
			case "atan":
				soundPool.play(soundArctan, 1, 1, 1, 0, 1);
				break;
			case "mod":
				soundPool.play(soundMod, 1, 1, 1, 0, 1);
				break;
			case "×(-1)":
				soundPool.play(soundOpposite, 1, 1, 1, 0, 1); // 相反数
				break;
			case "π":
				soundPool.play(soundPi, 1, 1, 1, 0, 1);
				break;
			case "!":
				soundPool.play(soundFactorial, 1, 1, 1, 0, 1);
				break;
			case "gcd":
				soundPool.play(soundGcd, 1, 1, 1, 0, 1); // 最大公约数
				break;
			case "lcm":
				soundPool.play(soundLcm, 1, 1, 1, 0, 1); // 最小公倍数
				break;
			case "0":
				soundPool.play(soundZero, 1, 1, 1, 0, 1);
				break;
			case "1":
				soundPool.play(soundOne, 1, 1, 1, 0, 1);
				break;
			case "2":
				soundPool.play(soundTwo, 1, 1, 1, 0, 1);
				break;
			case "3":
				soundPool.play(soundThree, 1, 1, 1, 0, 1);
				break;
			case "4":
				soundPool.play(soundFour, 1, 1, 1, 0, 1);
				break;
			case "5":
				soundPool.play(soundFive, 1, 1, 1, 0, 1);
				break;

			case "6":
				soundPool.play(soundSix, 1, 1, 1, 0, 1);
				break;
			case "7":
				soundPool.play(soundSeven, 1, 1, 1, 0, 1);
				break;
			case "8":
				soundPool.play(soundEight, 1, 1, 1, 0, 1);
				break;
			case "9":
				soundPool.play(soundNine, 1, 1, 1, 0, 1);
				break;
			case ".":
				soundPool.play(soundPoint, 1, 1, 1, 0, 1);
				break;
			case "+":
				soundPool.play(soundPlus, 1, 1, 1, 0, 1);
				break;
			case "-":
				soundPool.play(soundMinus, 1, 1, 1, 0, 1);
				break;
			case "*":
				soundPool.play(soundMultiply, 1, 1, 1, 0, 1);
				break;
			case "÷":
				soundPool.play(soundDivide, 1, 1, 1, 0, 1);
				break;
			case "=":
				soundPool.play(soundEqual, 1, 1, 1, 0, 1);
				break;
			case ")":
				soundPool.play(soundRightBracket, 1, 1, 1, 0, 1);
				break;
			case "tap":
				soundPool.play(soundTap, 1, 1, 1, 0, 1);
				break;
			// Unknown labels, including any digit string longer than one character, play the tap
			// clip.
			default:
				soundPool.play(soundTap, 1, 1, 1, 0, 1);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Blocks the caller: it waits 400 ms before the first clip and then 400 ms per character.
	 * Double.parseDouble throws NumberFormatException for text that is not a number after "=" is
	 * removed, and nothing here catches it.
	 */
	public void playNumber(String number) {
		playing = true;
		// Result strings may carry an equals sign, e.g. "=12.5" becomes "12.5" before parsing.
		number = number.replace("=", "");
		double value = Double.parseDouble(number);
		delay();
		// Only magnitudes strictly above 0.001 go through the Chinese formatter; 0.001 itself and
		// anything smaller are read from Double.toString in the else branch.
		if (value > 0.001 || value < -0.001) {
			// 无小数点或数值不小于一千万时只读整数部分
			integerPart = ChineseNumberFormatter.toChineseNumber(value);
			if (number.indexOf(".") == -1 || value >= 10000000) {
				playString(integerPart);

			} else if (value < 10000000) {
				// The substring starts at the point, so "12.5" gives ".5", and playString speaks
				// the formatted integer part followed by point and five; fraction digits are read
				// one by one as digit clips.
				fractionPart = number.substring(number.indexOf("."), number.length());
				playString(integerPart + fractionPart);
			}
		} else {
			// Double.toString writes magnitudes below 10^-3 in scientific notation, e.g. 0.0005
			// becomes "5.0E-4", read as five, point, zero, exponent, negative, four.
			String str = value + "";
			// Zero gives "0.0", shortened so that a single zero clip is played; -0.0 gives "-0.0"
			// and is read in full.
			if (str.equals("0.0")) {
				str = "0";
			}
			playString(str);
		}
	}

	/**
	 * Always assigns a new pool made with the legacy constructor, up to 10 streams on the music
	 * stream. With a null context, or with the voice preference off, the pool holds no clips and
	 * every sample ID stays zero.
	 */
	public void init(Context context) {
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		if (context == null) {
			return;
		}
		if (new AppPreferences(context).isVoiceOpen()) {
			try {
				loadSounds(context);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Nulling the field after release makes the play methods return early and stops a running
	 * playString at its next character; init can be called again to build a new pool.
	 */
	public void release() {
		if (soundPool != null) {
			soundPool.release();
			soundPool = null;
		}
	}
}
