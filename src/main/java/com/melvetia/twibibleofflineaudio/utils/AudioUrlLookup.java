/*
 * Maps a chapter id string to one fixed download URL through a single static method that is a
 * plain switch, with one case per id and a default that yields the empty string. Nothing is
 * computed from the id: each URL is written out in full, and the key segment in each path differs
 * from entry to entry with no link to the book or chapter. So a URL cannot be built from an id,
 * and every new chapter needs its own case. Callers pass the id and must treat an empty result as
 * meaning there is no audio for that id.
 */
package com.melvetia.twibibleofflineaudio.utils;

/**
 * Fixed lookup table from a chapter id to the download URL of that chapter's MP3. There are 259
 * ids across 27 books, with B01 to B27 in the file names, one URL each. The table has no recording
 * for 1Thess3, so that id returns "". The class holds no state.
 */
public class AudioUrlLookup {

    /**
     * Gets its result by matching urlId against the case labels below. A String switch compares by
     * hashCode and then equals, so the match is exact and case-sensitive. A null urlId makes the
     * switch throw NullPointerException before any case is tried. An empty string, or any text not
     * listed, reaches the default and comes back as "". Callers therefore need a null check before
     * the call and an isEmpty check after it, not a null check on the result.
     */
    public static String getAudioUrl(String urlId) {

        // Declared without a value, so the compiler's definite-assignment check depends on every
        // case and the default assigning it before the return. If the default branch or one
        // assignment is removed, the code fails to compile instead of quietly returning null.
        String audioUrl;

        // The order of the cases has no effect on which one matches, because the whole string is
        // compared. Ids are the book name, written as in the labels, followed directly by the
        // chapter number with no space or leading zero. For example, "Matthew 1", "matthew1" and
        // "Matthew01" all fall through to the default and return "". A label repeated by mistake
        // is a compile error, so each id can appear only once.
        switch (urlId) {

            // Book B01 has 28 ids, Matthew1 to Matthew28. In the file name the chapter is always
            // two digits and the book name is padded with underscores to 12 characters, then
            // followed by the same trailing text that every entry uses. For example, "Matthew" is
            // 7 characters, so 5 underscores follow it.
            case "Matthew1":
                audioUrl = "https://www.dropbox.com/s/15aeg9sscmpg4yo/B01___01_Matthew_____AK2ASAN2DA.mp3?dl=1";
                // Each case ends with break, and that is what stops the match. Without this break,
                // control would run into the next case and overwrite the value, so Matthew1 would
                // return the URL for Matthew2. Dropping the break after the last listed case would
                // let control reach the default, which would reset the result to "".
                break;

            case "Matthew2":
                audioUrl = "https://www.dropbox.com/s/o9xbvjy8y6br0bm/B01___02_Matthew_____AK2ASAN2DA.mp3?dl=1";
                break;
            case "Matthew3":
                audioUrl = "https://www.dropbox.com/s/mxkq7dq0wcqr2fn/B01___03_Matthew_____AK2ASAN2DA.mp3?dl=1";
                break;
            case "Matthew4":
                audioUrl = "https://www.dropbox.com/s/te5qmcdsrcftsjt/B01___04_Matthew_____AK2ASAN2DA.mp3?dl=1";
                break;
            case "Matthew5":
                audioUrl = "https://www.dropbox.com/s/wr1qtaaaslme5m7/B01___05_Matthew_____AK2ASAN2DA.mp3?dl=1";
                break;
            case "Matthew6":
                audioUrl = "https://www.dropbox.com/s/42mgw2q8xs1a9ol/B01___06_Matthew_____AK2ASAN2DA.mp3?dl=1";
                break;
            case "Matthew7":
                audioUrl = "https://www.dropbox.com/s/tunlyannvaxc5s8/B01___07_Matthew_____AK2ASAN2DA.mp3?dl=1";
                break;
            case "Matthew8":
                audioUrl = "https://www.dropbox.com/s/yahh86zt46engyp/B01___08_Matthew_____AK2ASAN2DA.mp3?dl=1";
                break;
            case "Matthew9":
                audioUrl = "https://www.dropbox.com/s/1jh1s8v3ogwk15c/B01___09_Matthew_____AK2ASAN2DA.mp3?dl=1";
                break;
            // From chapter 10 upward the id and the file name carry the same digits, as in
            // Matthew10 and _10_. Below 10 only the file name adds a leading zero: Matthew9
            // matches _09_. A new entry keeps the id without the zero.
            case "Matthew10":
                audioUrl = "https://www.dropbox.com/s/3zvlaic0vglqy64/B01___10_Matthew_____AK2ASAN2DA.mp3?dl=1";
                break;
            case "Matthew11":
                audioUrl = "https://www.dropbox.com/s/9dzm12j0o8zxgcn/B01___11_Matthew_____AK2ASAN2DA.mp3?dl=1";
                break;
            case "Matthew12":
                audioUrl = "https://www.dropbox.com/s/s55fo3epo7iu10m/B01___12_Matthew_____AK2ASAN2DA.mp3?dl=1";
                break;
            case "Matthew13":
                audioUrl = "https://www.dropbox.com/s/kzc2bsa0usp188c/B01___13_Matthew_____AK2ASAN2DA.mp3?dl=1";
                break;
            case "Matthew14":
                audioUrl = "https://www.dropbox.com/s/e0kkx7bb59jsz0m/B01___14_Matthew_____AK2ASAN2DA.mp3?dl=1";
                break;
            case "Matthew15":
                audioUrl = "https://www.dropbox.com/s/ir0h48kovumcxi2/B01___15_Matthew_____AK2ASAN2DA.mp3?dl=1";
                break;
            case "Matthew16":
                audioUrl = "https://www.dropbox.com/s/a32gjdk3d7h3e28/B01___16_Matthew_____AK2ASAN2DA.mp3?dl=1";
                break;
            case "Matthew17":
                audioUrl = "https://www.dropbox.com/s/btnrzboooveyh9n/B01___17_Matthew_____AK2ASAN2DA.mp3?dl=1";
                break;
            case "Matthew18":
                audioUrl = "https://www.dropbox.com/s/llwbkea0jb6m08m/B01___18_Matthew_____AK2ASAN2DA.mp3?dl=1";
                break;
            case "Matthew19":
                audioUrl = "https://www.dropbox.com/s/6vj0m2jgzend0ov/B01___19_Matthew_____AK2ASAN2DA.mp3?dl=1";
                break;
            case "Matthew20":
                audioUrl = "https://www.dropbox.com/s/v5rd72ynx63esb1/B01___20_Matthew_____AK2ASAN2DA.mp3?dl=1";
                break;
            case "Matthew21":
                audioUrl = "https://www.dropbox.com/s/dsgeuf4warmm1r3/B01___21_Matthew_____AK2ASAN2DA.mp3?dl=1";
                break;
            case "Matthew22":
                audioUrl = "https://www.dropbox.com/s/mlmwfai2c7c5snb/B01___22_Matthew_____AK2ASAN2DA.mp3?dl=1";
                break;
            case "Matthew23":
                audioUrl = "https://www.dropbox.com/s/09oghtbbuyd64nh/B01___23_Matthew_____AK2ASAN2DA.mp3?dl=1";
                break;
            case "Matthew24":
                audioUrl = "https://www.dropbox.com/s/jbg6k2w8sw9bblg/B01___24_Matthew_____AK2ASAN2DA.mp3?dl=1";
                break;
            case "Matthew25":
                audioUrl = "https://www.dropbox.com/s/nvl5fz9as096hhl/B01___25_Matthew_____AK2ASAN2DA.mp3?dl=1";
                break;
            case "Matthew26":
                audioUrl = "https://www.dropbox.com/s/0yrdxqmvz3wtu2l/B01___26_Matthew_____AK2ASAN2DA.mp3?dl=1";
                break;
            case "Matthew27":
                audioUrl = "https://www.dropbox.com/s/kwikzqmiakoh8mc/B01___27_Matthew_____AK2ASAN2DA.mp3?dl=1";
                break;
            case "Matthew28":
                audioUrl = "https://www.dropbox.com/s/0c4le6uu1cx9xl9/B01___28_Matthew_____AK2ASAN2DA.mp3?dl=1";
                break;

            // Book B02 has 16 ids, Mark1 to Mark16. "Mark" is 4 characters, so the name field in
            // each file name carries 8 underscores to reach the 12-character width. The host, the
            // query and the trailing text match those of the Matthew entries, and only the path
            // key and the file name change.
            case "Mark1":
                audioUrl = "https://www.dropbox.com/s/isemhdpz2e4ye2s/B02___01_Mark________AK2ASAN2DA.mp3?dl=1";
                break;
            case "Mark2":
                audioUrl = "https://www.dropbox.com/s/qecfqdsmmo0u00x/B02___02_Mark________AK2ASAN2DA.mp3?dl=1";
                break;
            case "Mark3":
                audioUrl = "https://www.dropbox.com/s/nnuc2wecpfcq8ir/B02___03_Mark________AK2ASAN2DA.mp3?dl=1";
                break;
            case "Mark4":
                audioUrl = "https://www.dropbox.com/s/4qkjr2787pqhmjc/B02___04_Mark________AK2ASAN2DA.mp3?dl=1";
                break;
            case "Mark5":
                audioUrl = "https://www.dropbox.com/s/5332xk7xj07mnkv/B02___05_Mark________AK2ASAN2DA.mp3?dl=1";
                break;
            case "Mark6":
                audioUrl = "https://www.dropbox.com/s/5i55cqgx7ve6ewv/B02___06_Mark________AK2ASAN2DA.mp3?dl=1";
                break;
            case "Mark7":
                audioUrl = "https://www.dropbox.com/s/s060uxuc003v66o/B02___07_Mark________AK2ASAN2DA.mp3?dl=1";
                break;
            case "Mark8":
                audioUrl = "https://www.dropbox.com/s/9eidts0zs7fy0ll/B02___08_Mark________AK2ASAN2DA.mp3?dl=1";
                break;
            case "Mark9":
                audioUrl = "https://www.dropbox.com/s/jqwxh9ukpx5kzb2/B02___09_Mark________AK2ASAN2DA.mp3?dl=1";
                break;
            case "Mark10":
                audioUrl = "https://www.dropbox.com/s/nej97wco2xwh3d1/B02___10_Mark________AK2ASAN2DA.mp3?dl=1";
                break;
            case "Mark11":
                audioUrl = "https://www.dropbox.com/s/lstgo3slpw68x7b/B02___11_Mark________AK2ASAN2DA.mp3?dl=1";
                break;
            case "Mark12":
                audioUrl = "https://www.dropbox.com/s/ok9224kx9ugcep6/B02___12_Mark________AK2ASAN2DA.mp3?dl=1";
                break;
            case "Mark13":
                audioUrl = "https://www.dropbox.com/s/gq2don1i5hg61xy/B02___13_Mark________AK2ASAN2DA.mp3?dl=1";
                break;
            case "Mark14":
                audioUrl = "https://www.dropbox.com/s/9la1zb6y092vopb/B02___14_Mark________AK2ASAN2DA.mp3?dl=1";
                break;
            case "Mark15":
                audioUrl = "https://www.dropbox.com/s/78xicnmra8qwudw/B02___15_Mark________AK2ASAN2DA.mp3?dl=1";
                break;
            case "Mark16":
                audioUrl = "https://www.dropbox.com/s/uyd8gzq1ljzaup4/B02___16_Mark________AK2ASAN2DA.mp3?dl=1";
                break;

            // Book B03 has 24 ids, Luke1 to Luke24. Like Mark, the 4-letter name is padded with 8
            // underscores. When a chapter is replaced, the whole URL string has to be swapped,
            // because the path key cannot be derived from the chapter or book number.
            case "Luke1":
                audioUrl = "https://www.dropbox.com/s/7u0wwkbe7a41ca5/B03___01_Luke________AK2ASAN2DA.mp3?dl=1";
                break;
            case "Luke2":
                audioUrl = "https://www.dropbox.com/s/z0tzw90932et456/B03___02_Luke________AK2ASAN2DA.mp3?dl=1";
                break;
            case "Luke3":
                audioUrl = "https://www.dropbox.com/s/fqgjsgp8ryfvwx1/B03___03_Luke________AK2ASAN2DA.mp3?dl=1";
                break;
            case "Luke4":
                audioUrl = "https://www.dropbox.com/s/aabxath0mtoc1a6/B03___04_Luke________AK2ASAN2DA.mp3?dl=1";
                break;
            case "Luke5":
                audioUrl = "https://www.dropbox.com/s/o0rtp0caaunsc38/B03___05_Luke________AK2ASAN2DA.mp3?dl=1";
                break;
            case "Luke6":
                audioUrl = "https://www.dropbox.com/s/wxn5mnt2k59f960/B03___06_Luke________AK2ASAN2DA.mp3?dl=1";
                break;
            case "Luke7":
                audioUrl = "https://www.dropbox.com/s/b90sn7ubre7khwt/B03___07_Luke________AK2ASAN2DA.mp3?dl=1";
                break;
            case "Luke8":
                audioUrl = "https://www.dropbox.com/s/busj1kulm1k26dt/B03___08_Luke________AK2ASAN2DA.mp3?dl=1";
                break;
            case "Luke9":
                audioUrl = "https://www.dropbox.com/s/0yjrq4m5hvwh9ub/B03___09_Luke________AK2ASAN2DA.mp3?dl=1";
                break;
            case "Luke10":
                audioUrl = "https://www.dropbox.com/s/4u4vz0sq1lrpra4/B03___10_Luke________AK2ASAN2DA.mp3?dl=1";
                break;
            case "Luke11":
                audioUrl = "https://www.dropbox.com/s/ykbc88dsa2fzqpc/B03___11_Luke________AK2ASAN2DA.mp3?dl=1";
                break;
            case "Luke12":
                audioUrl = "https://www.dropbox.com/s/41qsw7pgsxhikb5/B03___12_Luke________AK2ASAN2DA.mp3?dl=1";
                break;
            case "Luke13":
                audioUrl = "https://www.dropbox.com/s/jvrm7faam4yroqr/B03___13_Luke________AK2ASAN2DA.mp3?dl=1";
                break;
            case "Luke14":
                audioUrl = "https://www.dropbox.com/s/wvgibdieze8bwfp/B03___14_Luke________AK2ASAN2DA.mp3?dl=1";
                break;
            case "Luke15":
                audioUrl = "https://www.dropbox.com/s/682ke5afi6aoxgt/B03___15_Luke________AK2ASAN2DA.mp3?dl=1";
                break;
            case "Luke16":
                audioUrl = "https://www.dropbox.com/s/dngif1cahkvw4ms/B03___16_Luke________AK2ASAN2DA.mp3?dl=1";
                break;
            case "Luke17":
                audioUrl = "https://www.dropbox.com/s/p153biodk7lqvwx/B03___17_Luke________AK2ASAN2DA.mp3?dl=1";
                break;
            case "Luke18":
                audioUrl = "https://www.dropbox.com/s/ebqkgkhsc69skj4/B03___18_Luke________AK2ASAN2DA.mp3?dl=1";
                break;
            case "Luke19":
                audioUrl = "https://www.dropbox.com/s/huu7ruip0rosa8e/B03___19_Luke________AK2ASAN2DA.mp3?dl=1";
                break;
            case "Luke20":
                audioUrl = "https://www.dropbox.com/s/6oxj1bz2frv247b/B03___20_Luke________AK2ASAN2DA.mp3?dl=1";
                break;
            case "Luke21":
                audioUrl = "https://www.dropbox.com/s/boc1jo94kdvosov/B03___21_Luke________AK2ASAN2DA.mp3?dl=1";
                break;
            case "Luke22":
                audioUrl = "https://www.dropbox.com/s/y949xdongyux439/B03___22_Luke________AK2ASAN2DA.mp3?dl=1";
                break;
            case "Luke23":
                audioUrl = "https://www.dropbox.com/s/ecerv90iv93a85i/B03___23_Luke________AK2ASAN2DA.mp3?dl=1";
                break;
            case "Luke24":
                audioUrl = "https://www.dropbox.com/s/vlrgnl14kgn0wxk/B03___24_Luke________AK2ASAN2DA.mp3?dl=1";
                break;

            // Book B04 has 21 ids, John1 to John21. These are separate from 1John1 to 1John5 in
            // book B23 and from 2John1 and 3John1. The switch compares the whole string, so
            // "John1" and "1John1" never match each other even though one contains the other.
            case "John1":
                audioUrl = "https://www.dropbox.com/s/t50lhwdje3fkff7/B04___01_John________AK2ASAN2DA.mp3?dl=1";
                break;
            case "John2":
                audioUrl = "https://www.dropbox.com/s/c7bfgy2t5q3p835/B04___02_John________AK2ASAN2DA.mp3?dl=1";
                break;

            case "John3":
                audioUrl = "https://www.dropbox.com/s/hkqsre2228vg7yg/B04___03_John________AK2ASAN2DA.mp3?dl=1";
                break;

            case "John4":
                audioUrl = "https://www.dropbox.com/s/xakx44vezarb2h0/B04___04_John________AK2ASAN2DA.mp3?dl=1";
                break;
            case "John5":
                audioUrl = "https://www.dropbox.com/s/l6w3jhqs95e8rpc/B04___05_John________AK2ASAN2DA.mp3?dl=1";
                break;
            case "John6":
                audioUrl = "https://www.dropbox.com/s/jg9zhsnvg67evz5/B04___06_John________AK2ASAN2DA.mp3?dl=1";
                break;
            case "John7":
                audioUrl = "https://www.dropbox.com/s/dzp963udqfnilsw/B04___07_John________AK2ASAN2DA.mp3?dl=1";
                break;
            case "John8":
                audioUrl = "https://www.dropbox.com/s/7mk7d7g23l88bu3/B04___08_John________AK2ASAN2DA.mp3?dl=1";
                break;
            case "John9":
                audioUrl = "https://www.dropbox.com/s/i5g99dlmn5x9wl5/B04___09_John________AK2ASAN2DA.mp3?dl=1";

                // The blank line inside the John9 case has no effect: the assignment and this
                // break still form one case, and control leaves the switch here as in every other
                // case.
                break;
            case "John10":
                audioUrl = "https://www.dropbox.com/s/wv6airdkn4gg89y/B04___10_John________AK2ASAN2DA.mp3?dl=1";
                break;
            case "John11":
                audioUrl = "https://www.dropbox.com/s/vxqnt5g5od4qlvf/B04___11_John________AK2ASAN2DA.mp3?dl=1";
                break;
            case "John12":
                audioUrl = "https://www.dropbox.com/s/3fz5eq9wbh254d0/B04___12_John________AK2ASAN2DA.mp3?dl=1";
                break;
            case "John13":
                audioUrl = "https://www.dropbox.com/s/q28ml7xcsijlcs0/B04___13_John________AK2ASAN2DA.mp3?dl=1";
                break;
            case "John14":
                audioUrl = "https://www.dropbox.com/s/yeqfxqahebbile7/B04___14_John________AK2ASAN2DA.mp3?dl=1";
                break;
            case "John15":
                audioUrl = "https://www.dropbox.com/s/kkh420ix7ctm0a1/B04___15_John________AK2ASAN2DA.mp3?dl=1";
                break;
            case "John16":
                audioUrl = "https://www.dropbox.com/s/szryhv3knap7l5n/B04___16_John________AK2ASAN2DA.mp3?dl=1";
                break;
            case "John17":
                audioUrl = "https://www.dropbox.com/s/iosujp70parzvud/B04___17_John________AK2ASAN2DA.mp3?dl=1";
                break;
            case "John18":
                audioUrl = "https://www.dropbox.com/s/7wxvgc4x9n0sle4/B04___18_John________AK2ASAN2DA.mp3?dl=1";
                break;
            case "John19":
                audioUrl = "https://www.dropbox.com/s/rwh0p2s6sczb0ml/B04___19_John________AK2ASAN2DA.mp3?dl=1";
                break;
            case "John20":
                audioUrl = "https://www.dropbox.com/s/r16vcksr74vd57i/B04___20_John________AK2ASAN2DA.mp3?dl=1";
                break;
            case "John21":
                audioUrl = "https://www.dropbox.com/s/vx26xkccp5984tq/B04___21_John________AK2ASAN2DA.mp3?dl=1";
                break;

            // Book B05 has 28 ids, Acts1 to Acts28, with the 4-letter name padded by 8
            // underscores. Together with B01, it is one of the two largest blocks in the table.
            case "Acts1":
                audioUrl = "https://www.dropbox.com/s/xw3t3hm1v7c1f4v/B05___01_Acts________AK2ASAN2DA.mp3?dl=1";
                break;
            case "Acts2":
                audioUrl = "https://www.dropbox.com/s/iqqwh8g5ziy5ic3/B05___02_Acts________AK2ASAN2DA.mp3?dl=1";
                break;
            case "Acts3":
                audioUrl = "https://www.dropbox.com/s/yfacboo4lcqgs4b/B05___03_Acts________AK2ASAN2DA.mp3?dl=1";
                break;
            case "Acts4":
                audioUrl = "https://www.dropbox.com/s/1d8yxy50h8kfrw6/B05___04_Acts________AK2ASAN2DA.mp3?dl=1";
                break;
            case "Acts5":
                audioUrl = "https://www.dropbox.com/s/zgqgkln1dg7v1j9/B05___05_Acts________AK2ASAN2DA.mp3?dl=1";
                break;
            case "Acts6":
                audioUrl = "https://www.dropbox.com/s/l4gt8imhy8vv0yb/B05___06_Acts________AK2ASAN2DA.mp3?dl=1";
                break;
            case "Acts7":
                audioUrl = "https://www.dropbox.com/s/8685vg1qqi2azkb/B05___07_Acts________AK2ASAN2DA.mp3?dl=1";
                break;
            case "Acts8":
                audioUrl = "https://www.dropbox.com/s/1k8jwqcgrdidnzn/B05___08_Acts________AK2ASAN2DA.mp3?dl=1";
                break;
            case "Acts9":
                audioUrl = "https://www.dropbox.com/s/viye7mimih03m6u/B05___09_Acts________AK2ASAN2DA.mp3?dl=1";
                break;
            case "Acts10":
                audioUrl = "https://www.dropbox.com/s/osj2312q5i0buso/B05___10_Acts________AK2ASAN2DA.mp3?dl=1";
                break;
            case "Acts11":
                audioUrl = "https://www.dropbox.com/s/ftw7k5av84l00u2/B05___11_Acts________AK2ASAN2DA.mp3?dl=1";
                break;
            case "Acts12":
                audioUrl = "https://www.dropbox.com/s/tke6zxvge4bgn52/B05___12_Acts________AK2ASAN2DA.mp3?dl=1";
                break;
            case "Acts13":
                audioUrl = "https://www.dropbox.com/s/i3jr9szahucdxz7/B05___13_Acts________AK2ASAN2DA.mp3?dl=1";
                break;
            case "Acts14":
                audioUrl = "https://www.dropbox.com/s/70gnk3f1e056ll1/B05___14_Acts________AK2ASAN2DA.mp3?dl=1";
                break;
            case "Acts15":
                audioUrl = "https://www.dropbox.com/s/paenfs7ez55dv8z/B05___15_Acts________AK2ASAN2DA.mp3?dl=1";
                break;
            case "Acts16":
                audioUrl = "https://www.dropbox.com/s/215pnm5j7fgbtgs/B05___16_Acts________AK2ASAN2DA.mp3?dl=1";
                break;
            case "Acts17":
                audioUrl = "https://www.dropbox.com/s/esoj4lgua7md8ux/B05___17_Acts________AK2ASAN2DA.mp3?dl=1";
                break;
            case "Acts18":
                audioUrl = "https://www.dropbox.com/s/qfoba200iuizybd/B05___18_Acts________AK2ASAN2DA.mp3?dl=1";
                break;
            case "Acts19":
                audioUrl = "https://www.dropbox.com/s/l987gclv8gp2uia/B05___19_Acts________AK2ASAN2DA.mp3?dl=1";
                break;
            case "Acts20":
                audioUrl = "https://www.dropbox.com/s/h8buz7yrxjai6y6/B05___20_Acts________AK2ASAN2DA.mp3?dl=1";
                break;
            case "Acts21":
                audioUrl = "https://www.dropbox.com/s/vlhhuli4ebl28pl/B05___21_Acts________AK2ASAN2DA.mp3?dl=1";
                break;
            case "Acts22":
                audioUrl = "https://www.dropbox.com/s/6npp1zzgxd0ijdf/B05___22_Acts________AK2ASAN2DA.mp3?dl=1";
                break;
            case "Acts23":
                audioUrl = "https://www.dropbox.com/s/pmpmb2kezsidz4a/B05___23_Acts________AK2ASAN2DA.mp3?dl=1";
                break;
            case "Acts24":
                audioUrl = "https://www.dropbox.com/s/bk63tpvuqa5b90i/B05___24_Acts________AK2ASAN2DA.mp3?dl=1";
                break;
            case "Acts25":
                audioUrl = "https://www.dropbox.com/s/css4cvks0s7xgpj/B05___25_Acts________AK2ASAN2DA.mp3?dl=1";
                break;
            case "Acts26":
                audioUrl = "https://www.dropbox.com/s/fwv7gfi62x5ce79/B05___26_Acts________AK2ASAN2DA.mp3?dl=1";
                break;
            case "Acts27":
                audioUrl = "https://www.dropbox.com/s/4g6md2p99u0qwgo/B05___27_Acts________AK2ASAN2DA.mp3?dl=1";
                break;
            case "Acts28":
                audioUrl = "https://www.dropbox.com/s/wumq9fkw0mmlvcu/B05___28_Acts________AK2ASAN2DA.mp3?dl=1";
                break;

            // Book B06 has 16 ids, Romans1 to Romans16. "Romans" is 6 characters, so 6 underscores
            // follow it in each file name.
            case "Romans1":
                audioUrl = "https://www.dropbox.com/s/c18zehc2j9xpuzt/B06___01_Romans______AK2ASAN2DA.mp3?dl=1";
                break;
            case "Romans2":
                audioUrl = "https://www.dropbox.com/s/x39mstfqao703x7/B06___02_Romans______AK2ASAN2DA.mp3?dl=1";
                break;
            case "Romans3":
                audioUrl = "https://www.dropbox.com/s/vihyh10qbeyhr5n/B06___03_Romans______AK2ASAN2DA.mp3?dl=1";
                break;
            case "Romans4":
                audioUrl = "https://www.dropbox.com/s/jbif7w01iid2ukp/B06___04_Romans______AK2ASAN2DA.mp3?dl=1";
                break;
            case "Romans5":
                audioUrl = "https://www.dropbox.com/s/9aazr535wjudnav/B06___05_Romans______AK2ASAN2DA.mp3?dl=1";
                break;
            case "Romans6":
                audioUrl = "https://www.dropbox.com/s/4sjq0zfxqcypzgb/B06___06_Romans______AK2ASAN2DA.mp3?dl=1";
                break;
            case "Romans7":
                audioUrl = "https://www.dropbox.com/s/852xmtowwdsdhs4/B06___07_Romans______AK2ASAN2DA.mp3?dl=1";
                break;
            case "Romans8":
                audioUrl = "https://www.dropbox.com/s/mbwhfkdmwj0kfsq/B06___08_Romans______AK2ASAN2DA.mp3?dl=1";
                break;
            case "Romans9":
                audioUrl = "https://www.dropbox.com/s/g3maork0z6ekc4f/B06___09_Romans______AK2ASAN2DA.mp3?dl=1";
                break;
            case "Romans10":
                audioUrl = "https://www.dropbox.com/s/pz3ygame1y1k6k4/B06___10_Romans______AK2ASAN2DA.mp3?dl=1";
                break;
            case "Romans11":
                audioUrl = "https://www.dropbox.com/s/r7v3oav8h3juekq/B06___11_Romans______AK2ASAN2DA.mp3?dl=1";
                break;
            case "Romans12":
                audioUrl = "https://www.dropbox.com/s/g5ghs0s5jrtgmiw/B06___12_Romans______AK2ASAN2DA.mp3?dl=1";
                break;
            case "Romans13":
                audioUrl = "https://www.dropbox.com/s/rfctwya6eg4fc5k/B06___13_Romans______AK2ASAN2DA.mp3?dl=1";
                break;
            case "Romans14":
                audioUrl = "https://www.dropbox.com/s/rhj7j55lyysvami/B06___14_Romans______AK2ASAN2DA.mp3?dl=1";
                break;
            case "Romans15":
                audioUrl = "https://www.dropbox.com/s/v7fs1loc2jt6ats/B06___15_Romans______AK2ASAN2DA.mp3?dl=1";
                break;
            case "Romans16":
                audioUrl = "https://www.dropbox.com/s/kddharqn4vc88ds/B06___16_Romans______AK2ASAN2DA.mp3?dl=1";
                break;

            // Book B07 has 16 ids, 1Corinthians1 to 1Corinthians16. The leading digit is part of
            // the id with no space before the name. "1Corinthians" is exactly 12 characters, so
            // these file names have no padding underscores, and the trailing text follows the name
            // directly.
            case "1Corinthians1":
                audioUrl = "https://www.dropbox.com/s/wiv49bo9p87320l/B07___01_1CorinthiansAK2ASAN2DA.mp3?dl=1";
                break;
            case "1Corinthians2":
                audioUrl = "https://www.dropbox.com/s/gaq4i60t2blchqx/B07___02_1CorinthiansAK2ASAN2DA.mp3?dl=1";
                break;
            case "1Corinthians3":
                audioUrl = "https://www.dropbox.com/s/y2u2cjwm2rg55pz/B07___03_1CorinthiansAK2ASAN2DA.mp3?dl=1";
                break;
            case "1Corinthians4":
                audioUrl = "https://www.dropbox.com/s/gg4n29lnfnmi5ig/B07___04_1CorinthiansAK2ASAN2DA.mp3?dl=1";
                break;
            case "1Corinthians5":
                audioUrl = "https://www.dropbox.com/s/v8kqgf023wh7yh4/B07___05_1CorinthiansAK2ASAN2DA.mp3?dl=1";
                break;
            case "1Corinthians6":
                audioUrl = "https://www.dropbox.com/s/141r3u08h8gp0lm/B07___06_1CorinthiansAK2ASAN2DA.mp3?dl=1";
                break;
            case "1Corinthians7":
                audioUrl = "https://www.dropbox.com/s/5mlp6mdac4r3o4b/B07___07_1CorinthiansAK2ASAN2DA.mp3?dl=1";
                break;
            case "1Corinthians8":
                audioUrl = "https://www.dropbox.com/s/815kvh411q4inw3/B07___08_1CorinthiansAK2ASAN2DA.mp3?dl=1";
                break;
            case "1Corinthians9":
                audioUrl = "https://www.dropbox.com/s/8cb0cg1otktkj9o/B07___09_1CorinthiansAK2ASAN2DA.mp3?dl=1";
                break;
            case "1Corinthians10":
                audioUrl = "https://www.dropbox.com/s/whwdgaie1u7bfh9/B07___10_1CorinthiansAK2ASAN2DA.mp3?dl=1";
                break;
            case "1Corinthians11":
                audioUrl = "https://www.dropbox.com/s/6alp6bhzf23wctl/B07___11_1CorinthiansAK2ASAN2DA.mp3?dl=1";
                break;
            case "1Corinthians12":
                audioUrl = "https://www.dropbox.com/s/k0vr2eip3i83zck/B07___12_1CorinthiansAK2ASAN2DA.mp3?dl=1";
                break;
            case "1Corinthians13":
                audioUrl = "https://www.dropbox.com/s/g6wetei15s9k9ju/B07___13_1CorinthiansAK2ASAN2DA.mp3?dl=1";
                break;
            case "1Corinthians14":
                audioUrl = "https://www.dropbox.com/s/e9ws7yuni2wx1h7/B07___14_1CorinthiansAK2ASAN2DA.mp3?dl=1";
                break;
            case "1Corinthians15":
                audioUrl = "https://www.dropbox.com/s/b6d9zkiphwk7g28/B07___15_1CorinthiansAK2ASAN2DA.mp3?dl=1";
                break;
            case "1Corinthians16":
                audioUrl = "https://www.dropbox.com/s/pgrtffj57vekecs/B07___16_1CorinthiansAK2ASAN2DA.mp3?dl=1";
                break;

            // Book B08 has 13 ids, 2Corinthians1 to 2Corinthians13. These ids differ from the B07
            // ids only in the first character. A caller that swaps 1 and 2 gets the other book's
            // recording rather than "" for chapters 1 to 13, so a mistake there is not caught by
            // an empty result. 2Corinthians14 and above return "".
            case "2Corinthians1":
                audioUrl = "https://www.dropbox.com/s/fjdbgahzjmfjrj5/B08___01_2CorinthiansAK2ASAN2DA.mp3?dl=1";
                break;
            case "2Corinthians2":
                audioUrl = "https://www.dropbox.com/s/an8y7za086o9jki/B08___02_2CorinthiansAK2ASAN2DA.mp3?dl=1";
                break;
            case "2Corinthians3":
                audioUrl = "https://www.dropbox.com/s/rn8af48cdh1tri5/B08___03_2CorinthiansAK2ASAN2DA.mp3?dl=1";
                break;
            case "2Corinthians4":
                audioUrl = "https://www.dropbox.com/s/pn96gkzyfu31luu/B08___04_2CorinthiansAK2ASAN2DA.mp3?dl=1";
                break;
            case "2Corinthians5":
                audioUrl = "https://www.dropbox.com/s/a709jfll8f2hbce/B08___05_2CorinthiansAK2ASAN2DA.mp3?dl=1";
                break;
            case "2Corinthians6":
                audioUrl = "https://www.dropbox.com/s/slkw5oef94fpb0p/B08___06_2CorinthiansAK2ASAN2DA.mp3?dl=1";
                break;
            case "2Corinthians7":
                audioUrl = "https://www.dropbox.com/s/6yzu14cuxb2sg7k/B08___07_2CorinthiansAK2ASAN2DA.mp3?dl=1";
                break;
            case "2Corinthians8":
                audioUrl = "https://www.dropbox.com/s/ll8br3iratuya4j/B08___08_2CorinthiansAK2ASAN2DA.mp3?dl=1";
                break;
            case "2Corinthians9":
                audioUrl = "https://www.dropbox.com/s/9gzcld15b12jtra/B08___09_2CorinthiansAK2ASAN2DA.mp3?dl=1";
                break;
            case "2Corinthians10":
                audioUrl = "https://www.dropbox.com/s/dq6zpt0jxn612lw/B08___10_2CorinthiansAK2ASAN2DA.mp3?dl=1";
                break;
            case "2Corinthians11":
                audioUrl = "https://www.dropbox.com/s/si3cgwywbn9n58u/B08___11_2CorinthiansAK2ASAN2DA.mp3?dl=1";
                break;
            case "2Corinthians12":
                audioUrl = "https://www.dropbox.com/s/m64wrdmkfo7ozz2/B08___12_2CorinthiansAK2ASAN2DA.mp3?dl=1";
                break;
            case "2Corinthians13":
                audioUrl = "https://www.dropbox.com/s/0wnid2um9yr801s/B08___13_2CorinthiansAK2ASAN2DA.mp3?dl=1";
                break;

            // Book B09 has 6 ids, Galatians1 to Galatians6. "Galatians" is 9 characters and gets 3
            // underscores. Any chapter above 6 reaches the default.
            case "Galatians1":
                audioUrl = "https://www.dropbox.com/s/1vee2qy3dq3qiw9/B09___01_Galatians___AK2ASAN2DA.mp3?dl=1";
                break;
            case "Galatians2":
                audioUrl = "https://www.dropbox.com/s/fx8m5dtnp06jius/B09___02_Galatians___AK2ASAN2DA.mp3?dl=1";
                break;
            case "Galatians3":
                audioUrl = "https://www.dropbox.com/s/8cwjla38rcuxf03/B09___03_Galatians___AK2ASAN2DA.mp3?dl=1";
                break;
            case "Galatians4":
                audioUrl = "https://www.dropbox.com/s/8twk70sews16an0/B09___04_Galatians___AK2ASAN2DA.mp3?dl=1";
                break;
            case "Galatians5":
                audioUrl = "https://www.dropbox.com/s/afoajzz4fhd8nvo/B09___05_Galatians___AK2ASAN2DA.mp3?dl=1";
                break;
            case "Galatians6":
                audioUrl = "https://www.dropbox.com/s/z8rfxuhe0yy1wap/B09___06_Galatians___AK2ASAN2DA.mp3?dl=1";
                break;

            // Book B10 has 6 ids, Ephesians1 to Ephesians6, with the same 9-character name width
            // and 3 underscores as Galatians.
            case "Ephesians1":
                audioUrl = "https://www.dropbox.com/s/53lymivklgqmdjg/B10___01_Ephesians___AK2ASAN2DA.mp3?dl=1";
                break;
            case "Ephesians2":
                audioUrl = "https://www.dropbox.com/s/zuuf0ytdv8cq2hc/B10___02_Ephesians___AK2ASAN2DA.mp3?dl=1";
                break;
            case "Ephesians3":
                audioUrl = "https://www.dropbox.com/s/kzygxeexqricg19/B10___03_Ephesians___AK2ASAN2DA.mp3?dl=1";
                break;
            case "Ephesians4":
                audioUrl = "https://www.dropbox.com/s/zclbe8w1gomefvf/B10___04_Ephesians___AK2ASAN2DA.mp3?dl=1";
                break;
            case "Ephesians5":
                audioUrl = "https://www.dropbox.com/s/q8cke8tx6n2hktj/B10___05_Ephesians___AK2ASAN2DA.mp3?dl=1";
                break;
            case "Ephesians6":
                audioUrl = "https://www.dropbox.com/s/vj1zu5ggqvot24r/B10___06_Ephesians___AK2ASAN2DA.mp3?dl=1";
                break;

            // Book B11 has 4 ids, Philippians1 to Philippians4. "Philippians" is 11 characters, so
            // a single underscore pads it to 12.
            case "Philippians1":
                audioUrl = "https://www.dropbox.com/s/ko4j0sbrhrtkj9t/B11___01_Philippians_AK2ASAN2DA.mp3?dl=1";
                break;
            case "Philippians2":
                audioUrl = "https://www.dropbox.com/s/h1b6ac5xpxr6m8z/B11___02_Philippians_AK2ASAN2DA.mp3?dl=1";
                break;
            case "Philippians3":
                audioUrl = "https://www.dropbox.com/s/zb4z8rnijb44cuv/B11___03_Philippians_AK2ASAN2DA.mp3?dl=1";
                break;
            case "Philippians4":
                audioUrl = "https://www.dropbox.com/s/zavejtccwxh65h1/B11___04_Philippians_AK2ASAN2DA.mp3?dl=1";
                break;

            // Book B12 has 4 ids, Colossians1 to Colossians4. The 10-character name is padded with
            // 2 underscores.
            case "Colossians1":
                audioUrl = "https://www.dropbox.com/s/f27r6c74718r5ep/B12___01_Colossians__AK2ASAN2DA.mp3?dl=1";
                break;
            case "Colossians2":
                audioUrl = "https://www.dropbox.com/s/57st4m4ut8baap0/B12___02_Colossians__AK2ASAN2DA.mp3?dl=1";
                break;
            case "Colossians3":
                audioUrl = "https://www.dropbox.com/s/ba7ms9iqtmp5pbf/B12___03_Colossians__AK2ASAN2DA.mp3?dl=1";
                break;
            case "Colossians4":
                audioUrl = "https://www.dropbox.com/s/r5ewx6j18xwaq6q/B12___04_Colossians__AK2ASAN2DA.mp3?dl=1";
                break;

            // Book B13, ids 1Thess1 to 1Thess5 but 1Thess3. Only the short form "1Thess" is listed,
            // so an id spelled out in full returns "".
            case "1Thess1":
                audioUrl = "https://www.dropbox.com/s/9okx5c2k684q3bj/B13___01_1Thess______AK2ASAN2DA.mp3?dl=1";
                break;
            case "1Thess2":
                audioUrl = "https://www.dropbox.com/s/bdjv726a4870w4g/B13___02_1Thess______AK2ASAN2DA.mp3?dl=1";
                break;
            // The chapter after 1Thess2 is 1Thess4, and its file name still carries _04_. The
            // remaining chapters are not renumbered to close the gap, so each id here keeps its
            // own chapter number in both the label and the URL.
            case "1Thess4":
                audioUrl = "https://www.dropbox.com/s/ep3p73pzgfnyuvw/B13___04_1Thess______AK2ASAN2DA.mp3?dl=1";
                break;
            case "1Thess5":
                audioUrl = "https://www.dropbox.com/s/w8r48npihsrvdef/B13___05_1Thess______AK2ASAN2DA.mp3?dl=1";
                break;

            // Book B14 has 3 ids, 2Thess1 to 2Thess3. It uses the same short form "Thess" as B13,
            // padded with 6 underscores to 12 characters. An id with the full book name returns
            // "".
            case "2Thess1":
                audioUrl = "https://www.dropbox.com/s/1q9xa5kej0daa8i/B14___01_2Thess______AK2ASAN2DA.mp3?dl=1";
                break;
            case "2Thess2":
                audioUrl = "https://www.dropbox.com/s/gudze3rddu317dw/B14___02_2Thess______AK2ASAN2DA.mp3?dl=1";
                break;
            case "2Thess3":
                audioUrl = "https://www.dropbox.com/s/gm7rmghf5x45d7b/B14___03_2Thess______AK2ASAN2DA.mp3?dl=1";
                break;

            // Book B15 has 6 ids, 1Timothy1 to 1Timothy6. "1Timothy" is 8 characters with 4
            // underscores, and the leading digit again belongs to the id.
            case "1Timothy1":
                audioUrl = "https://www.dropbox.com/s/k6cnlbo9a1abok3/B15___01_1Timothy____AK2ASAN2DA.mp3?dl=1";
                break;
            case "1Timothy2":
                audioUrl = "https://www.dropbox.com/s/8i8v9c4dt40d52v/B15___02_1Timothy____AK2ASAN2DA.mp3?dl=1";
                break;
            case "1Timothy3":
                audioUrl = "https://www.dropbox.com/s/wc3ftkt7johdk07/B15___03_1Timothy____AK2ASAN2DA.mp3?dl=1";
                break;
            case "1Timothy4":
                audioUrl = "https://www.dropbox.com/s/bwgmvpvvsxigjr9/B15___04_1Timothy____AK2ASAN2DA.mp3?dl=1";
                break;
            case "1Timothy5":
                audioUrl = "https://www.dropbox.com/s/dbu00ox7uuz8ry8/B15___05_1Timothy____AK2ASAN2DA.mp3?dl=1";
                break;
            case "1Timothy6":
                audioUrl = "https://www.dropbox.com/s/cs66gwiicogbur6/B15___06_1Timothy____AK2ASAN2DA.mp3?dl=1";
                break;

            // Book B16 has 4 ids, 2Timothy1 to 2Timothy4. As with the Corinthians books, only the
            // first character tells these apart from B15, so 2Timothy1 to 2Timothy4 each have a
            // twin in 1Timothy.
            case "2Timothy1":
                audioUrl = "https://www.dropbox.com/s/c32kvdgiueh87dt/B16___01_2Timothy____AK2ASAN2DA.mp3?dl=1";
                break;
            case "2Timothy2":
                audioUrl = "https://www.dropbox.com/s/x8lukamfksfovp8/B16___02_2Timothy____AK2ASAN2DA.mp3?dl=1";
                break;
            case "2Timothy3":
                audioUrl = "https://www.dropbox.com/s/7rqwrw694pdzwe6/B16___03_2Timothy____AK2ASAN2DA.mp3?dl=1";
                break;
            case "2Timothy4":
                audioUrl = "https://www.dropbox.com/s/sx3aam1b38klk1b/B16___04_2Timothy____AK2ASAN2DA.mp3?dl=1";
                break;

            // Book B17 has 3 ids, Titus1 to Titus3. The 5-letter name is padded with 7
            // underscores.
            case "Titus1":
                audioUrl = "https://www.dropbox.com/s/7rt9xwef7j66xml/B17___01_Titus_______AK2ASAN2DA.mp3?dl=1";
                break;
            case "Titus2":
                audioUrl = "https://www.dropbox.com/s/5ggcshp1k1s8xfy/B17___02_Titus_______AK2ASAN2DA.mp3?dl=1";
                break;
            case "Titus3":
                audioUrl = "https://www.dropbox.com/s/u0omd13caicw3lc/B17___03_Titus_______AK2ASAN2DA.mp3?dl=1";
                break;

            // Book B18 has one chapter, but its id still ends in 1. A caller that passes
            // "Philemon" alone gets "" from the default.
            case "Philemon1":
                audioUrl = "https://www.dropbox.com/s/52ysetbmqzocrj8/B18___01_Philemon____AK2ASAN2DA.mp3?dl=1";
                break;

            // Book B19 has 13 ids, Hebrews1 to Hebrews13. Like Matthew, the 7-letter name is
            // padded with 5 underscores.
            case "Hebrews1":
                audioUrl = "https://www.dropbox.com/s/ot6vwe9erlng3b4/B19___01_Hebrews_____AK2ASAN2DA.mp3?dl=1";
                break;
            case "Hebrews2":
                audioUrl = "https://www.dropbox.com/s/3hygx9jhwlyncmo/B19___02_Hebrews_____AK2ASAN2DA.mp3?dl=1";
                break;
            case "Hebrews3":
                audioUrl = "https://www.dropbox.com/s/wlok8ccicxjzeda/B19___03_Hebrews_____AK2ASAN2DA.mp3?dl=1";
                break;
            case "Hebrews4":
                audioUrl = "https://www.dropbox.com/s/cc9c7rj9a1x9vj4/B19___04_Hebrews_____AK2ASAN2DA.mp3?dl=1";
                break;
            case "Hebrews5":
                audioUrl = "https://www.dropbox.com/s/xwj07mqbuglimub/B19___05_Hebrews_____AK2ASAN2DA.mp3?dl=1";
                break;
            case "Hebrews6":
                audioUrl = "https://www.dropbox.com/s/kwi01dh48ohk76z/B19___06_Hebrews_____AK2ASAN2DA.mp3?dl=1";
                break;
            case "Hebrews7":
                audioUrl = "https://www.dropbox.com/s/uh1uzgvi13dbpkj/B19___07_Hebrews_____AK2ASAN2DA.mp3?dl=1";
                break;
            case "Hebrews8":
                audioUrl = "https://www.dropbox.com/s/huif3qv09hs0s0n/B19___08_Hebrews_____AK2ASAN2DA.mp3?dl=1";
                break;
            case "Hebrews9":
                audioUrl = "https://www.dropbox.com/s/klblkejol73qhb9/B19___09_Hebrews_____AK2ASAN2DA.mp3?dl=1";
                break;
            case "Hebrews10":
                audioUrl = "https://www.dropbox.com/s/6tzb1a131bgcjdj/B19___10_Hebrews_____AK2ASAN2DA.mp3?dl=1";
                break;
            case "Hebrews11":
                audioUrl = "https://www.dropbox.com/s/lwv6xoqyy0zdqi1/B19___11_Hebrews_____AK2ASAN2DA.mp3?dl=1";
                break;
            case "Hebrews12":
                audioUrl = "https://www.dropbox.com/s/5chq774hfa5hc8o/B19___12_Hebrews_____AK2ASAN2DA.mp3?dl=1";
                break;
            case "Hebrews13":
                audioUrl = "https://www.dropbox.com/s/293nbt1xuf0u8ew/B19___13_Hebrews_____AK2ASAN2DA.mp3?dl=1";
                break;

            // Book B20 has 5 ids, James1 to James5, with 7 underscores after the 5-letter name. An
            // id such as James6 returns "".
            case "James1":
                audioUrl = "https://www.dropbox.com/s/3ns2s4q40febzk5/B20___01_James_______AK2ASAN2DA.mp3?dl=1";
                break;
            case "James2":
                audioUrl = "https://www.dropbox.com/s/gww0rdoka3vqucf/B20___02_James_______AK2ASAN2DA.mp3?dl=1";
                break;
            case "James3":
                audioUrl = "https://www.dropbox.com/s/rgzt2l2un9oqzk1/B20___03_James_______AK2ASAN2DA.mp3?dl=1";
                break;
            case "James4":
                audioUrl = "https://www.dropbox.com/s/vvzhi72bm8qosg5/B20___04_James_______AK2ASAN2DA.mp3?dl=1";
                break;
            case "James5":
                audioUrl = "https://www.dropbox.com/s/x3gql14vz8jded3/B20___05_James_______AK2ASAN2DA.mp3?dl=1";
                break;

            // Book B21 has 5 ids, 1Peter1 to 1Peter5. "1Peter" is 6 characters and is padded with
            // 6 underscores.
            case "1Peter1":
                audioUrl = "https://www.dropbox.com/s/rkk07ca29cx51o1/B21___01_1Peter______AK2ASAN2DA.mp3?dl=1";
                break;
            case "1Peter2":
                audioUrl = "https://www.dropbox.com/s/3z7mdirgpmaw2w5/B21___02_1Peter______AK2ASAN2DA.mp3?dl=1";
                break;
            case "1Peter3":
                audioUrl = "https://www.dropbox.com/s/h1f1mgjevpjn6xb/B21___03_1Peter______AK2ASAN2DA.mp3?dl=1";
                break;
            case "1Peter4":
                audioUrl = "https://www.dropbox.com/s/x4mqx3gznnkgjxy/B21___04_1Peter______AK2ASAN2DA.mp3?dl=1";
                break;
            case "1Peter5":
                audioUrl = "https://www.dropbox.com/s/h4m3jdeq8fvcxzm/B21___05_1Peter______AK2ASAN2DA.mp3?dl=1";
                break;

            // Book B22 has 3 ids, 2Peter1 to 2Peter3, which share the name width and padding of
            // B21.
            case "2Peter1":
                audioUrl = "https://www.dropbox.com/s/dm3qg2hrdb74qyq/B22___01_2Peter______AK2ASAN2DA.mp3?dl=1";
                break;
            case "2Peter2":
                audioUrl = "https://www.dropbox.com/s/z15kpm20cvftb2p/B22___02_2Peter______AK2ASAN2DA.mp3?dl=1";
                break;
            case "2Peter3":
                audioUrl = "https://www.dropbox.com/s/pjso07ay3b3dhem/B22___03_2Peter______AK2ASAN2DA.mp3?dl=1";
                break;

            // Book B23 has 5 ids, 1John1 to 1John5. "1John" is 5 characters with 7 underscores.
            // These labels are told apart from John1 to John5 in B04 only by the leading digit.
            case "1John1":
                audioUrl = "https://www.dropbox.com/s/7pi6izuxc8b0por/B23___01_1John_______AK2ASAN2DA.mp3?dl=1";
                break;
            case "1John2":
                audioUrl = "https://www.dropbox.com/s/3fg7i3oybrhcn62/B23___02_1John_______AK2ASAN2DA.mp3?dl=1";
                break;
            case "1John3":
                audioUrl = "https://www.dropbox.com/s/nbqrq9604is6eer/B23___03_1John_______AK2ASAN2DA.mp3?dl=1";
                break;
            case "1John4":
                audioUrl = "https://www.dropbox.com/s/7vjup1ulw5lv7x7/B23___04_1John_______AK2ASAN2DA.mp3?dl=1";
                break;
            case "1John5":
                audioUrl = "https://www.dropbox.com/s/p37byotk1tgmcxd/B23___05_1John_______AK2ASAN2DA.mp3?dl=1";
                break;

            // Books B24 and B25 each have a single id, 2John1 and 3John1. As with Philemon, the
            // chapter number 1 is required, so "2John" or "3John" on its own returns "".
            case "2John1":
                audioUrl = "https://www.dropbox.com/s/n3q16r4vepzlhsf/B24___01_2John_______AK2ASAN2DA.mp3?dl=1";
                break;

            case "3John1":
                audioUrl = "https://www.dropbox.com/s/cba6cjvh0d8xqf2/B25___01_3John_______AK2ASAN2DA.mp3?dl=1";
                break;

            // Book B26 has one id, Jude1. The 4-letter name takes 8 underscores in the file name,
            // the same as Mark, Luke, John and Acts.
            case "Jude1":
                audioUrl = "https://www.dropbox.com/s/52mo94imjbu464h/B26___01_Jude________AK2ASAN2DA.mp3?dl=1";
                break;

            // Book B27, the highest book number here, has 22 ids, Revelation1 to Revelation22.
            // "Revelation" is 10 characters with 2 underscores. Adding a book after it would mean
            // new cases placed anywhere before the default, since the position of a case does not
            // affect matching.
            case "Revelation1":
                audioUrl = "https://www.dropbox.com/s/djpa1bm9nh5n7mb/B27___01_Revelation__AK2ASAN2DA.mp3?dl=1";
                break;
            case "Revelation2":
                audioUrl = "https://www.dropbox.com/s/ke0pdzmsko1ajmr/B27___02_Revelation__AK2ASAN2DA.mp3?dl=1";
                break;
            case "Revelation3":
                audioUrl = "https://www.dropbox.com/s/i392p2ucivt43eo/B27___03_Revelation__AK2ASAN2DA.mp3?dl=1";
                break;
            case "Revelation4":
                audioUrl = "https://www.dropbox.com/s/gcetjwxt8suyjp6/B27___04_Revelation__AK2ASAN2DA.mp3?dl=1";
                break;
            case "Revelation5":
                audioUrl = "https://www.dropbox.com/s/urtsptt6g6wbst3/B27___05_Revelation__AK2ASAN2DA.mp3?dl=1";
                break;
            case "Revelation6":
                audioUrl = "https://www.dropbox.com/s/jd93fyg45gnmo56/B27___06_Revelation__AK2ASAN2DA.mp3?dl=1";
                break;
            case "Revelation7":
                audioUrl = "https://www.dropbox.com/s/lip935bsf5qbojh/B27___07_Revelation__AK2ASAN2DA.mp3?dl=1";
                break;
            case "Revelation8":
                audioUrl = "https://www.dropbox.com/s/nao367czxoc8vae/B27___08_Revelation__AK2ASAN2DA.mp3?dl=1";
                break;
            case "Revelation9":
                audioUrl = "https://www.dropbox.com/s/szv1r6lnu94hn1j/B27___09_Revelation__AK2ASAN2DA.mp3?dl=1";
                break;
            // As in every book, Revelation10 and above use the same digits in the id and the file
            // name, while Revelation1 to Revelation9 map to file numbers 01 to 09.
            case "Revelation10":
                audioUrl = "https://www.dropbox.com/s/4n3aq9cilu6xlgx/B27___10_Revelation__AK2ASAN2DA.mp3?dl=1";
                break;
            case "Revelation11":
                audioUrl = "https://www.dropbox.com/s/4y1pcr1sjeyj4r2/B27___11_Revelation__AK2ASAN2DA.mp3?dl=1";
                break;
            case "Revelation12":
                audioUrl = "https://www.dropbox.com/s/yjt02ugg33bbm9s/B27___12_Revelation__AK2ASAN2DA.mp3?dl=1";
                break;
            case "Revelation13":
                audioUrl = "https://www.dropbox.com/s/xlfte14mncqjs5r/B27___13_Revelation__AK2ASAN2DA.mp3?dl=1";
                break;
            case "Revelation14":
                audioUrl = "https://www.dropbox.com/s/w7f8avekd6pbivg/B27___14_Revelation__AK2ASAN2DA.mp3?dl=1";
                break;
            case "Revelation15":
                audioUrl = "https://www.dropbox.com/s/rqtgeupg0ylospd/B27___15_Revelation__AK2ASAN2DA.mp3?dl=1";
                break;
            case "Revelation16":
                audioUrl = "https://www.dropbox.com/s/lc9byjoy6ntoaxh/B27___16_Revelation__AK2ASAN2DA.mp3?dl=1";
                break;
            case "Revelation17":
                audioUrl = "https://www.dropbox.com/s/cp8lhj73ho5j3rv/B27___17_Revelation__AK2ASAN2DA.mp3?dl=1";
                break;
            case "Revelation18":
                audioUrl = "https://www.dropbox.com/s/qjh919s2q2fk8t8/B27___18_Revelation__AK2ASAN2DA.mp3?dl=1";
                break;
            case "Revelation19":
                audioUrl = "https://www.dropbox.com/s/s5akp5e03oceltq/B27___19_Revelation__AK2ASAN2DA.mp3?dl=1";
                break;
            case "Revelation20":
                audioUrl = "https://www.dropbox.com/s/iituqufhr3py3mr/B27___20_Revelation__AK2ASAN2DA.mp3?dl=1";
                break;
            case "Revelation21":
                audioUrl = "https://www.dropbox.com/s/brnv1qdl1y205lp/B27___21_Revelation__AK2ASAN2DA.mp3?dl=1";
                break;
            case "Revelation22":
                audioUrl = "https://www.dropbox.com/s/42dqj6l8znbcsap/B27___22_Revelation__AK2ASAN2DA.mp3?dl=1";
                // This break keeps Revelation22 from running into the default directly below.
                // Without it, the URL just assigned would be replaced by "", and the last chapter
                // would look as if it had no audio.
                break;
            // Catches every non-null id that has no label above: the empty string, 1Thess3, full
            // or lowercase book names, zero-padded chapters and chapters beyond each book's last
            // listed one. All of these are reported the same way, with "". A caller cannot tell a
            // typo from a chapter that simply has no recording.
            default:
                 audioUrl = "";
                 break;
        }
        // This is the single exit point. For any non-null input the value is either one of the 259
        // listed URLs or "", and never null.
        return audioUrl;
    }
}
