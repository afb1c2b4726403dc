/*
 * Decodes Base64 text into bytes; the static block builds a 128-entry lookup from character code
 * to 6-bit value, and decode strips whitespace, checks the length, unpacks every full group of
 * four symbols, then handles the last group apart because only it may carry padding. Any malformed
 * input gives null rather than an exception; null input also gives null. The class keeps no state
 * beyond the two tables filled once at class load.
 */
package com.lanrenia.smsdk.config;

public final class Base64Decoder {

    /**
     * Indexed by character code; holds the 6-bit value for alphabet symbols and -1 for every other
     * code below 128.
     */
    private final static byte[] decodeTable;
    private final static char[] encodeTable;

    static {
        decodeTable = new byte['\u0080'];
        encodeTable = new char[64];
        int i;
        int j;
        // Every slot is set to -1 first, so any code that the range loops below do not fill is
        // rejected by isBase64Char.
        for (i = 0; i < 128; i++) {
            Base64Decoder.decodeTable[i] = -1;
        }
        // Codes 65–90 map to 0–25, 97–122 to 26–51, 48–57 to 52–61, and 43 and 47 to 62 and 63,
        // the standard Base64 alphabet order.
        for (i = 90; i >= 65; i--) {
            Base64Decoder.decodeTable[i] = (byte) (i - 65);
        }
        for (i = 122; i >= 97; i--) {
            Base64Decoder.decodeTable[i] = (byte) (i - 97 + 26);
        }
        for (i = 57; i >= 48; i--) {
            Base64Decoder.decodeTable[i] = (byte) (i - 48 + 52);
        }
        Base64Decoder.decodeTable[43] = 62;
        Base64Decoder.decodeTable[47] = 63;
        for (i = 0; i <= 25; i++) {
            Base64Decoder.encodeTable[i] = (char) (65 + i);
        }
        for (i = 26, j = 0; i <= 51; j++, ++i) {
            Base64Decoder.encodeTable[i] = (char) (97 + j);
        }
        for (i = 52, j = 0; i <= 61; j++, ++i) {
            Base64Decoder.encodeTable[i] = (char) (48 + j);
        }
        Base64Decoder.encodeTable[62] = 43;
        Base64Decoder.encodeTable[63] = 47;
    }

    //是否为Base64字符

    private static boolean isBase64Char(final char ch) {
        // The ch < 128 test must come first: it keeps higher characters from indexing past the end
        // of the table.
        return ch < (char) 128 && Base64Decoder.decodeTable[ch] != -1;
    }

    //解码

    public static byte[] decode(String s) {
        if (s == null) {
            return null;
        }
        char[] base64Data = s.toCharArray();
        int length;

        if (base64Data == null) {
            length = 0;
        } else {
            //去掉空白字符
            int iter = 0;
            // Compacts the array in place; the write index never passes the read position, so no
            // unread character is overwritten.
            for (char c : base64Data) {

                boolean bl;
                if (c != ' ' && c != '\r' && c != '\n' && c != '\t') {
                    bl = false;
                } else {
                    bl = true;
                }

                if (!bl) {
                    base64Data[iter] = c;
                    ++iter;
                }

            }
            length = iter;
        }

        // After whitespace is removed the length must be a multiple of four, so 5 or 7 symbols
        // give null.
        if (length % 4 != 0) {
            return null;
        }
        int numberQuadruple = length / 4;

        // Empty or whitespace-only input gives an empty array, not null.
        if (numberQuadruple == 0) {
            return new byte[0];
        }

        // Sized for three bytes per group; a padded last group is copied into a shorter array
        // below.
        byte[] decodedData = new byte[numberQuadruple * 3];
        int quadIndex = 0;
        int x = 0;
        int dataIndex = 0;
        // Stops one group early, so padding is rejected in every group but the last.
        while (quadIndex < numberQuadruple - 1) {
            //第一个
            final char ch0 = base64Data[x++];
            if (!Base64Decoder.isBase64Char(ch0)) {
                return null;
            }
            //第二个
            final char ch1 = base64Data[x++];
            if (!Base64Decoder.isBase64Char(ch1)) {
                return null;
            }
            //第三个
            final char ch2 = base64Data[x++];
            if (!Base64Decoder.isBase64Char(ch2)) {
                return null;
            }
            //第四个
            final char ch3 = base64Data[x++];
            if (!Base64Decoder.isBase64Char(ch3)) {
                return null;
            }
            byte by21;
            byte by22;
            byte by23;
            byte by24;
            // Each group of values a, b, c, d packs into a<<2|b>>4, (b&15)<<4|c>>2 and c<<6|d; for
            // 19, 22, 5, 46 that gives 77, 97, 110.
            by21 = Base64Decoder.decodeTable[ch0];
            by22 = Base64Decoder.decodeTable[ch1];
            by23 = Base64Decoder.decodeTable[ch2];
            by24 = Base64Decoder.decodeTable[ch3];
            //解码后的第一个

            decodedData[dataIndex++] = (byte) ((by21 << 2) | (by22 >> 4));
            //解码后的第二个

            decodedData[dataIndex++] = (byte) ((by22 & 15) << 4 | (by23 >> 2) & 15);
            //解码后的第三个

            decodedData[dataIndex++] = (byte) (by23 << 6 | by24);
            quadIndex++;
        }
        //最后一组
        final char ch1 = base64Data[x++];
        if (!Base64Decoder.isBase64Char(ch1)) {
            return null;
        }
        final char ch2 = base64Data[x++];
        if (!Base64Decoder.isBase64Char(ch2)) {
            return null;
        }
        final byte by12 = Base64Decoder.decodeTable[ch1];
        final byte by22 = Base64Decoder.decodeTable[ch2];
        final char ch4;
        final char ch3;
        ch3 = base64Data[x++];
        ch4 = base64Data[x++];
        //最好的格式
        if (Base64Decoder.isBase64Char(ch3) && Base64Decoder.isBase64Char(ch4)) {
            final byte by32 = Base64Decoder.decodeTable[ch3];
            final byte by42 = Base64Decoder.decodeTable[ch4];
            decodedData[dataIndex] = (byte) ((by12 << 2) | (by22 >> 4));
            decodedData[dataIndex + 1] = (byte) ((by22 & 15) << 4 | (by32 >> 2) & 15);
            decodedData[dataIndex + 2] = (byte) (by32 << 6 | by42);

            return decodedData;
        } else //“==”格式
            if (Base64Decoder.isPadding(ch3) && Base64Decoder.isPadding(ch4)) {
                if ((by22 & 15) != 0) {
                    return null;
                }

                // Here dataIndex equals quadIndex*3, so the single byte lands right after the
                // copied full groups.
                byte[] tmp = new byte[quadIndex * 3 + 1];
                System.arraycopy(decodedData, 0, tmp, 0, quadIndex * 3);
                tmp[dataIndex] = (byte) ((by12 << 2) | (by22 >> 4));

                return tmp;
            } else //“=”格式
                if (!Base64Decoder.isPadding(ch3) && Base64Decoder.isPadding(ch4)) {
                    final byte by32 = Base64Decoder.decodeTable[ch3];
                    if ((by32 & 3) != 0) {
                        return null;
                    }

                    byte[] tmp = new byte[quadIndex * 3 + 2];
                    System.arraycopy(decodedData, 0, tmp, 0, quadIndex * 3);
                    tmp[dataIndex] = (byte) ((by12 << 2) | (by22 >> 4));
                    tmp[dataIndex + 1] = (byte) ((by22 & 15) << 4 | (by32 >> 2) & 15);

                    return tmp;
                } else //格式错误
                {
                    return null;
                }
    }

    /**
     * Code 61 is the padding symbol tested for in the “==” and “=” tails.
     */
    private static boolean isPadding(final char octect) {
        return octect == 61;
    }

}
