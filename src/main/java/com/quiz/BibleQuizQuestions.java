/*
 * Holds a fixed bank of 400 numbered Bible quiz questions, written in Twi, together with their
 * answer choices, in one flat static string array. There are no methods and no per-question
 * objects. The position of a string in the array is the only thing that ties a question to its
 * choices. Each question string is followed by the five strings that serve as its choices. Any
 * code in the program that needs a question reads the one shared array directly.
 */
package com.quiz;

/**
 * Has no constructor logic, instance fields or methods, so creating an instance adds nothing. All
 * of the data sits in the static field and is set up when the class is initialized.
 */
public class BibleQuizQuestions {
    /**
     * Stores questions and choices in one flat array, in groups of six strings: the numbered
     * question, then its five choices. For question k (counting from 1), the question sits at
     * index 6*(k-1) and its choices at the next five indices. For example, question 3 ("3. 'Mmɔ
     * Awurade...") sits at index 12, with choices at indices 13 to 17. The field is public, static
     * and not final, so any class can replace the array or change its entries, and every user sees
     * the change. Choices are stored exactly as typed, including leading or trailing spaces on
     * some of them, and any comparison must match those characters.
     */
    public static String[] questions = {
            "1. Ɛmmerɛ a Yesu firii Misraim baaeɛ no ɛhefa na ɔnyiniiɛ?",
            "Nasaret", "Samaria", "Betlehem", "Tel Aviv", "Yerusalem",

            "2. Hwan na kaa sɛ \"Mo nsakra na Nyame Ahennie no abɛn?\"", "Yohane Osubɔni",
            "Noah, barima a ɔwɔ abotare", "Abraham, barima a ɔwɔ gyedie", "Elia, ɔkokoɔdurufoɔ",
            "Yesu Kristo",

            "3. 'Mmɔ Awurade wo Nyankopɔn din ____ ' ɛyɛ mmara nsɛm du no mu baako", "kwa",
            "adwamanbɔ", "wo ho", "asukɔkyea mmerɛ",
            "owiabɔ mmerɛ",

            "4. Nsuo bɛn mu na ɔbɔɔ Yesu asu? ", "Yɔdan asubɔnten",
            " Volga asubɔnten", "Danube asubɔnten", " Eufrates asubɔnten", "Nil asubɔnten",

            "5. Nhoma bɛn na ɛdi kan wɔ Apam Dada no mu?", "Gyenesis Nhoma",
            "Syntesis Nhoma", "Sinopsis Nhoma", "Gyenetiks Nhoma", "Prosopes Nhoma",

            "6. Nhoma bɛn na twa Apam Dada no to?", "Malaki", "Kalaki",
            "Kupaki", "Beraki", "Kumaki",

            "7. Nhoma bɛn na ɛyɛ tia paa wɔ Apam Foforɔ no mu?", "Yohane nkrataa dea-ɛdi-kan",
            "Yohane nkrataa dea-ɛ-tɔso-mmiensa", "Yohane nkrataa ɛ-tɔso-nsɔn",
            "Yohane nkrataa ɛ-tɔso-anan", "Yohane nkrataa dea-ɛ-tɔso-mmienu",

            "8. Asaasetam a nsuo atwa ho ahyia bɛn na Paulo suhyɛn no memeeɛ?", "Malta",
            "Luzon", "Java", "Faroe Islands", "Great Britain",

            "9. Yesu asɛnnuabɔ akyiri no hwan na bisaa Pilate Yesu ammu no?", "Yosef a ɔfri Arimatea",
            "Abraham", "Dawid", "Mose", "Yesaia",

            "10. Nhoma sɛn na wɔ Apam Dada no mu?", "aduasa nkron", "ɔha aduokron",
            "nnan", "aduonu baako", "aduonum num",

            "11. Twerɛ Kronkron no mu no, nnipa mmienu pɛ na annwu. Ɛmu baako ne:", "Elia", "Dawid",
            "Yesu", "Yesaia", "Mose",

            "12. Mmarima mmienu pɛ a ɔmo annwu wɔ Twerɛ Kronkron no mu no na baako ne____.",
            "Enok", "Adam", "Noah", "Abraham", "Mose",

            "13. Ɛhefa na kasasin, \"Nyame mma wo nea wo ntumi nkura\" wɔ wɔ Twerɛ Kronkron no mu?", "ɛnni baabiara",
            "Mmɛbusɛm", "Esra Nnwoma", "Ɔsɛnkafoɔ Nnwoma", "Nnwom Nhoma",

            "14. Anuanom mmarima sɛn na na Yesu wɔ?", "nnan", "edu", "nsia", "mmienu", "hwee",

            "15. Ɛhefa na yɛwoo Yesu?", "Betlehem", "Samaria", "Yerusalem",
            "Nasaret", "Tel Aviv",

            "16. Hwan na huu Yesu sɛ Agyenkwa no mmerɛ yɛde no kyerɛɛ wɔ Nyame fie no?", "Simon", "Abraham", "Luka", "Petro", "Dawid",

            "17. Mmerɛ a yɛkyee Yesu no osuani bɛn na yii no maaeɛ mprɛnsa?", "Petro", "Luka", "Dawid", "Abraham", "Mose",

            "18. Nnipa sɛn na Yesu de paano nnum ne mpataa mmienu maa wɔn aduane no?", "bɛyɛ mpem num",
            "mpem aduonum", "bɛyɛ ɔha mmienu", "bɛyɛ apem", "bɛyɛ aha num",

            "19. Asuafoɔ bɛn na Yesu dii kan frɛɛ wɔn sɛ ɔnni n'akyi?", "Petro ne Andrew",
            "Dawid ne Petro", "Petro ne Abraham", "Mose ne Abraham", "Mose ne Andrew",

            "20. Mmoawa bɛn na Yohani Osubɔni no dii wɔ serɛ so no?", "ntuntumɛ",
            "ntontom", "ntɛtea", "afafranto", "ɔdowa",

            "21. Nhoma sɛn na wɔ Apam Foforɔ no mu?", "aduonu nson", "ɔha",
            "mmienu", "du baako", "aduanan num",

            "22. Mmerɛ a Anyansafoɔ Baasa no kɔ sraa Yesu no na w'adi mfeɛ sɛn?", "mmienu",
            "aduonum num", "aduonu nnan", "baako", "du baako",

            "23. Wɔ Twerɛ Kronkron mu no ɔbaa bɛn na yɛbɔ ne di sene obiara?", "Sara",
            "Eva", "Diana", "Maria", "Rachel",

            "24. Nhoma bɛn na ɛyɛ tia paa wɔ Twerɛ Kronkron mu?", "Yohane Nhoma a ɛtɔ so mmienu", "Petro Nhoma a ɛtɔ so mmienu", "Abraham Nhoma a ɛtɔ so mmienu", "Yohane Nhoma a ɛdi kan",
            "Filemon",

            "25. Nkyekyɛmu sɛn na wɔ Yohane Nhoma a ɛtɔ so mmienu no mu?", "du mmeɛnsa", "apem baako ɔha aduonu ne aduokron mmienu", "ɔha", "ɔha ne nkron",
            "du nson",

            "26. Mfeɛ ahe na Methuselah, barima a ɔnyiniiɛ paa ara wɔ Twerɛ Kronkron mu no diiɛ?", "aha nkron aduosia nkron", "ɔha", "ɔha ne nkron", "aha nnan aduasa nnum",
            "ɔha mmienu ne du mmienu",

            "27. Nhoma bɛn wɔ Twerɛ Kronkron mu na asɛm \"Nyame\" nni mu?", "Esta", "Nnwom", "Rut",
            "Solomon Nnwom", "Yohane Nhoma a ɛtɔ so mmienu",

            "28. Hwan na twerɛɛ Adiyisɛm Nhoma no?", "Yohane", "Adam",
            "Abraham", "Petro", "Yosef",

            "29. Na Mateo yɛ_______.", "togyeni", "anwensɛmkani", "polisini", "sikakorabea dwumayɛni", "ɔkyerɛkyerɛni",

            "30. Kuro bɛn so na na Saul rekɔ a ɔhyiaa kanea kɛseɛ a ɛfira n'ani no?", "Damaskos", "Paris", "Kiev", "Seoul", "Nairobi",

            "31. Hwan na dii kan kɔ hunuu abranteɛ a kwanmukafoɔ piraa no wɔ Samariani Papa anansesɛm no mu?", "sɔfo", "odutɔnfoɔ", "dɔkota", "abɔdeɛ mu nhwehwɛni", "Nyansahufo",

            "32. Hwan mfatoho na Paulo kyerɛɛ Akristofoɔ sɛ wɔn nni so wɔ Efesofoɔ Nhoma eti num no mu?", "Kristo", "Petro", "Dawid", "Abraham", "Adam",

            "33. Deɛn na Paulo kaaeɛ sɛ \"ɛmmoro so ara nimdeɛ ne nhunumu nyinaa mu?\"", "Ɔdɔ", "Anisoadehunu", "Anigyeɛ", "Ɔtan", "Anibre ",

            "34. Abusua bɛn na Paulo fri mu?", "Benyamin", "Mider", "Squocco", "Turami", "Roho ",

            "35. Nhyiransɛm no mu no hwan na ɔbɛhyɛ ne mma?", "ɔmo a ɔmo kyere nsu ne aduane kɔm nam tenenee nti", "ɔmo a ɔmo hwehwɛ nkwagyeɛ", "ɔmo a ɔmo bu adeɛ", "ɔmo a ɔmo pɛ ntɔkwa", "ɔmo a ɔmo kyere nsu ne aduane kɔm nam ahoɔyaa nti",

            "36. Kasa bɛn mu na wɔn dii kan twerɛɛ Apam Foforɔ no wɔ mu?", "Hela", "Spania", "Brɔfo", "Latin", "Hibriw",

            "37. Mprɛ sɛn na kasasin, \"ɛnsuro\" anaa \"mɛnsuro\" pue wɔ Twerɛ Kronkron mu?", "aha mmeɛnsa ne num", "ɔha", "aduosia nsia", "du", "hwee",

            "38. Asɛm \"Mana\" no asekyerɛ ne sɛn?", "Ɛyɛ deɛn?", "Nlue Rays", "Ɛyɛ hwan?", "Nyame de bɛma", "Abɔfo Paano",

            "39. Kristoni bɛn na di kan a ɔhweree ne nkwa ɛnam ne gyidie nti?", "Stefano", "Dawid", "Mose", "Petro", "Adam",

            "40. Ansa na Simon Petro rebɛyɛ osuani no na adwuma bɛn na ɔyɛ?", "Na ɔkye nam", "Na nimdeni", "Na ɔyɛ ɔkyerɛkyerɛni", "Na ɔsrɛsrɛ adeɛ", "Na ɔyɛ astronaut",

            "41. Wɔ Marko nsɛmpa mu no, kwan bɛn so na ɔbaabunu Mary hunuu sɛ ɔnyem?", "Ɔbɔfo Gabriel hɔ", "Yesu hɔ", "Ɔbɔfo Petro hɔ", "Ɔbɔfo Marko hɔ", "Mose hɔ",

            "42. Hwan ne Stefano wɔ Asomafoɔ nwoma no mu?", "Kristoni a ɔdi kan de nkwa too hɔ maa ne gyidie", "abɔdeɛ mu barima a ɔdi kan", "Nimdifoɔ", "Adesrɛfoɔ", "Akristofoɔ hoteeni a ɔdi kan",

            "43. Na din bɛn na yɛfrɛ Paulo a ɔfiri Tarsus ansa na ɛrebɛhyɛ ne nsɛnnka n'ase?", "Saulo", "Ɔboɔ", "Dawid", "Rikardo", "Dionisie",

            "44. Hwan na twaa Sampson ti?", "ɔsomfo bi", "Simson", "Hawa", "Adam", "Yesu",

            "45. Asɛm bɛn na twa toɔ wɔ Twerɛ Kronkron mu?", "Amen", "Yesu", "Adam", "Salomo", "Kristo",

            "46. Mfeɛ sɛn na Manase dii adeɛ?", "mfeɛ aduonum num", "mfeɛ mmienu", "mfeɛ aduokron nsia", "mfeɛ aduonu", "mfeɛ du",

            "47. Na Manase di hene wɔ _____.", "Yuda", "Dawid", "Abraham", "Adam", "Yesu",

            "48. Mmarima ahe na Simson de afunuma dompe kuu ɔmo?", "apem", "aduonu", "hwee", "ahanum", "ɔha",

            "49. Nhoma bɛn na akyɛ paa wɔ Twerɛ Kronkron mu?", "Hiob", "Adam", "Yɛsaia", "Gyenesis", "Abraham",

            "50. Ebinom gyidie ne sɛ wɔ dii kan twerɛɛ Job Nhoma no mfeɛ ______ mu.", "a ɛtɔ nsia", "a ɛtɔ so du mmeɛnsa", "a ɛtɔ so mmienu", "a ɛdi kan", "a ɛtɔ so du",

            "51. Yɛrusalem sɔfo panyin bɛn na de Yesu gyina mmara anim no?", "Caiaphas", "Jan", "Belemih", "Drahami", "Komestus",

            "52. Wɔ Mateo Nsɛmpa mu no, hefa na Yesu gyinaa bɛdwa mu kaa Nsɛmpa kanee?", "Bepɔ so", "wɔ ɛpɔ so", "wɔ ayaresabea", "agoprama so", "wɔ sukuu",

            "53. Kwan bɛn so na Yudas yii Yesu maa Roman asraafoɔ no?", "ɔfee n’afono", "ɔbɔɔ no", "ɔkɔtoo n’anim", "ɔteaa no", "ɔtu bam no",

            "54. Hwan na kuu Yohane Subɔni no?", "Herode Antipa", "Dawid Ɔkɛseɛ no", "Yohane a ɔfri Staples", "Ramon Steras", "Horon Herrera",

            "55. Wɔ Nsɛmpa no mu no, kasa soronko bɛn na Yesu de kaa Nsɛmpa no?", "The parable", "The elable", "The calable", "The larable", "The starable",

            "56. Nsɛmpa bɛn na kasa pɔtee fa Yesu ahintasɛm ne ne nipaban ho?", "Yohane", "Petro", "Mose", "Abraham", "Dawid",

            "57. Hwan na bɔɔ Yesu asu?", "Yohane Subɔni", "Dawid Subɔni", "Akoa Dawid", "Yohane", "Petro Subɔni",

            "58. Hwan na yii Yesu amu firii asɛnnua no so?", "Yosef a ɔfri Arimatea", "Marko a ɔfri Arimatea", "Stefano a ɔfri Falmitea", "Petro a ɔfri Kalamea", "George a ɔfri Arimatea",

            "59. Osuani bɛn na yii Yesu maae kane?", "Petro", "Avram", "Abraham", "Mose", "Dawid",

            "60. Nsɛmpa bɛn na ɔyaresani bi twerɛɛeɛ?", "Luka", "Yohane", "Adam", "Abraham", "Petro",

            "61. Din bɛn na yɛde frɛ nhoma nnan a ɛdi kan wɔ Apam Foforɔ no mu?", "Nsɛmpa no", "The Sleepy Hollow", "Nnwom Foforɔ", "sika a wotua ma wɔbɔ Mass", "The Blurds",

            "62. Hwan na twerɛɛ nhoma dodoɔ wɔ Apam Foforɔ no mu?", "Paulo", "Dawid", "Marko", "Yohane", "Stefano",

            "63. Nsɛmpa asekyerɛ ne sɛn?", "Nsɛmpa", "Da Bɔne", "Asɛm nokware", "Atetɛ atetɛ", "akɔma pa",

            "64. Nhoma bɛn na twa toɔ wɔ Apam Foforɔ no mu?", "Adiyisɛm", "Faahodie", "Nsɔhwɛ", "Homee", "Honam mu",

            "65. Nhoma bɛn na di kan wɔ Apam Foforɔ no mu?", "Mateo", "Petro", "Dawid", "Yohane", "Abraham",

            "66. Kristoni a ɔdii kan sii n’aboɔ no din de sɛn?", "Stefano", "Dawid", "Petro", "Marko", "Stan",

            "67. Nna ne anadwo dodoɔ sɛn na Yesu yɛɛ akɔmkyerɛ?", "aduannan", "apem", "ɔha", "aduonu", "du",

            "68. Dua bɛn na Noah de sii adakano?", "gofer", "gifter", "lapher", "raphter", "sopher",

            "69. Osubɔni Yohane papa din de sɛn?", "Sakaria", "Adonis", "Ramper", "Zionius", "Lepter ",

            "70. Deɛn ne nsɛnkyerɛne a Yesu dii kan yɛɛeɛ?", "Ɔsesaa nsuo yɛɛ no nsa", "Ɔsesaa nsa yɛɛ no nsuo", "Ɔsesaa boɔ yɛɛ no nsuo", "Ɔsesaa po yɛɛ no boɔ", "Ɔsesaa aduane yɛɛ nsa ",

            "71. Osuframa no rebɔ no na Yesu reyɛ dɛn?", "na w'ada", "na ɔrenom nsa", "na ɔredidi", "na ɔnenam kaweɛ mu", "Na ɔrehohoro nkyɛnsen mu",

            "72. Deɛn nti na Yosef ne Maria de abɔfra Yesu kɔɔ Misraim?", "Dwane firii Ɔhene Herod", "Kɔ sɛe Misraimfoɔ", "Ɛrekɔsi ahennie", "Ɔmo redwane afiri Ɔhene Martug nkyɛn", "Ɔmo redwane afiri Ɔhene Arthur nkyɛn",

            "73. Wɔ Yɛrusalem foforɔ a ɔda n’adi wɔ Adiyisɛm mu no, deɛn na ɔde yɛɛ apono dummienu no?", "aboɔ a ɛsombo", "annwea", "sika kɔkɔɔ", "lɛdi", "sriba",

            "74. Asaasetam a nsuo atwa ho ahyia bɛn na Yohane nyaa Adiyisɛm yikyerɛ no?", "Patmo", "Rhodos", "Kreta", "Great Britain", "Java",

            "75. Nsɔre ahodoɔ sɛ na na ɛwɔ Asia ketewa hɔ?", "nson", "hwee", "baako", "dunson", "mmeɛnsa",

            "76. Kɔpem mmerɛ bɛn na Paulo kyerɛɛ adeɛ wɔ suaeɛ a na ɛwɔ Tyrannus a ɛwɔ Ephesus no?", "mfeɛ mmienu", "mfeɛ du nnwɔtwe", "nna nsia", "bosome mmeɛnsa", "mfeɛ nsia",

            "77. Kuropɔn bɛn mu na ɔkyee Paulo ne Silas wɔ ɔmo asɛnnka akwantuo a ɛtɔ so mmienu no?", "Filipi", "San Juan", "Santiago", "Roma", "Genoa",

            "78. Paulo asɛnnka akwantuo a ɛtɔ so mmienu no ɔne hwan na kɔɔeɛ?", "Barnaba", "Yohane Subɔni", "Mirakules", "George Odikan", "Romul",

            "79. Yesu wusɔreɛ akyi no nna dodoɔ sɛn ɔdaa neho adi kyerɛɛ n’asuafoɔ no?", "aduannan", "aduoson nson", "aduonu", "mmienu", "ɔha",

            "80. Ɛhefa na ɔbɔɔ Yesu asɛnnua mu?", "Golgota", "Roma", "Paris", "Nasaret", "Betlehem",

            "81. Kwan bɛn so na Yesu daa nea ɔbɛyi no ama no adi?", "Ɔde paano bɔɔ nsa mu de maa no", "Ɔde aburo bɔɔ nsa mu de maa no", "", "", "",

            "82. Apam Dada no mu nnipa mmienu bɛn na puee Yesu nsakyeraeɛ no mu?", "Elia ne Mose", "Mose ne Abraham", "Mose ne Adam", "Elia ne Abraham", "",

            "83. Asuafoɔ dodoɔ sɛn na na Yesu wɔ?", "dummienu", "aduonu nson", "mmeɛnsa", "baako", "dunnwɔtwe",

            "84. Osuani a ɔyii Yesumaaeɛ no din de sɛn?", "Yuda Iskariot", "Gilbert Romulus", "Yves Ruppert", "Yuda Mascariot", "Petro  Iskariot",

            "85. Kwan bɛn so na Yesu wuui?", "Ɔbɔ n’asɛnnua mu", "Ɔmaa nsuo faa no", "Ɔkuu no", "Ɔhyɛɛ akɔmfo", "Ɔsɛen no",

            "86. Mmerɛ a wɔwoo Yesu no hwan na brɛɛ no akyɛdeɛ?", "Anyansafoɔ Mmeɛnsa", "Mmarima nniteafoɔ", "Mmarima nwanwafoɔ", "Mmarima nkwaseafoɔ", "Mmarima ahoɔfɛfoɔ",

            "87. Deɛn na Yesu de maa nnipa mpem num no diiɛ?", "Paano ne mpataa", "potato ne mpataa", "nantwinam ne mpataa", "potato ne mpataa", "Paano ne nantwinam",

            "88. Asɔre mpanimfoɔ bɛn na tɔ kɔɔ so de wɔn nsɛmmisa suum Yesu fidie?", "Farasiifoɔ", "Aeries", "Dommies", "Yvests", "Jummes",

            "89. Yesu maame din de sɛn?", "Maria", "Magaret", "Cindy", "Romula", "Diana",

            "90. Hwan na Yesu nyanee no firii owuo mu?", "Lasaros", "Stefano", "Dawid", "Abraham", "Petro",

            "91. Adwuma bɛn na na Yesu wiase agya, Yosef ɛyɛ?", "duadwomfoɔ", "abɔdeɛ mu nhwehwɛni", "dorobɛn dwumfo", "ɔkyerɛkyerɛni", "nnwomtoni",

            "92. Hwan na twerɛɛ nkrataa kɔ maa nsɔre dodoɔ a na ɛwɔ Apam Foforɔ no mu?", "Paulo", "Mose", "Abraham", "Dawid", "Stefano",

            "93. Din korɔ bɛn na yɛde frɛ Yesu nnansesɛm a ɔkaaeɛ no?", "anansesɛm", "Somprales", "Ubarales", "Pribles", "Orables",

            "94. Adwuma bɛn na na Simon Petro ɛyɛ?", "ɔyi nam", "odutɔnfoɔ", "ɔnoa nsa", "duadwomfoɔ", "ɔtomfoɔ",

            "95. Asuafoɔ no nyaa honhom Kronkron no na sɛn na teɛ?", "tɛkrɛma gya", "mmoma gya", "aniakyi nnwii gya", "mfono aboɔ", "mfono gya",

            "96. Kwan bɛn so na Paulo dwane firii Damascus?", "wɔ kɛntɛn mu", "Ɔde wiemhyɛn", "", "", "",

            "97. Deɛn na Paulo kaaeɛ fa nea ɛhyɛ mmara no mu ketee?", "ɔdɔ", "ɔtan", "atrɔ", "adwene", "mmaa",

            "98. Mprɛ ahe na Petro yii Yesu mmaae?", "mmeɛnsa", "dummienu", "du", "nnum", "baako",

            "99. Apam Foforɔ nnwoma bɛn na kasa fa Paulo adwensakra ho?", "Asomafoɔ", "Ruth", "Atɛmmuafoɔ", "Eksodɔs", "Gyenesis",

            "100. Paulo ani firaae no na ɔwɔ hefa?", "Damascus kwan so", "ɛdwa mu", "efie", "Kairo kwan so", "Baghdad kwan so",

            "101. Yɛrusalem sɔfo panyin bɛn na de Yesu gyinaa mmara anim?", "Kayafas", "Yan", "Belemih", "Drahami", "Komestus",

            "102. Wɔ Mateo Nsɛmpa mu no, ɛhefa na Yesu dii kan kaa Nyame asɛm?", "Bepɔ so", "Ɛpɔ so", "Ayaresabea", "agoprama so", "sukuu mu",

            "103. Ammrado bɛn na totoo Yesu ano?", "Pilato", "Yesaia", "Gad", "Hiram", "Hesekia",

            "104. Paanoo dodoɔ sɛn na Yesu de maa nnipa mpem nnum no diiɛ?", "nnum", "mpem nnum", "ahaasa", "aduonu", "du",

            "105. Hwan na kaa sɛ \"mua w’ano, yɛ dinn\"?", "Yesu", "Yehu", "Yakubu", "Hawa", "Adam",

            "106. Hwan na kaa sɛ: \"Ɔnni ha; w’asɔre\"?", "Ɔbɔfoɔ", "Bonsam", "", "", "",

            "107. Hwan na dii ntuntummɛ ne nwura mu woɔ?", "Yohane Subɔni", "Nabonido", "Maria Madalin", "Yesebel", "Yeremia",

            "108. Nifrani bɛn na Yesu saa no yareɛ?", "Bartimeo", "Ruben", "Pɔtefa", "Mesak", "Nabonido",

            "109. Wɔ Twerɛ Kronkron mu no, w’atwerɛ sɛ ansa bibiara ɛrebɛba no na hwan anaa adeɛ bɛn na wɔ hɔ?", " Nyame", "Ntɔkwa", "Asukɔkyea mmerɛ", "Pop Tarts", "Yosef",

            "110. Mma mmarima sɛn na na Yacob wɔ?", "Dummienu", "Mmeɛnsa", "hwee", "num", "du",

            "111. Na hwan na yɛ Yacob dɔba?", "Yosef", "Filipo", "Yuda", "Isak", "Hesekia",

            "112. Ɔgyee Sadrak, Mesak ne _____ firii ogyatanaa mu.", "Abed-Nego", "Dershach", "Enos", "Berneo", "Ismael",

            "113. Hwan na ɔtoo ne too gyata buom no?", "Daniel", "Mose", "Yosef", "Yakob", "Ruben",

            "114. Deɛn na Yesu kaa sɛ yɛmfa nkae no?", "Paano ne nsa", "kyiis ne bobe", "bobe ne anowatere", "Paano ne mpataa", "nsa ne paano",

            "115. Hwan na tɔɔ po mu dwaree kɔɔ Yesu nkyɛn abrɛ a ɔhunuu sɛ w’asɔre no?", "Petro", "Mateo", "Simeon", "Dawid", "Abraham",

            "116. Wɔ Bible mu no hwan kɔ kaa bonsu anum?", "Yona", "Abraham", "Yesu", "Mose", "Yuda",

            "117. Mprɛ ahe na Yoshua asraafoɔ no nante faa Yeriko fasuo ne ho?", "dummeɛnsa", "aduonum", "baako", "mmienu", "hwee",

            "118. Aboa bɛn na twaa wiase afanaa nyinaa hyiaaɛ fri adakano mu?", "anene", "sebɔ", "aborɔnoma", "akasanoma", "kɔdeɛ",

            "119. Ansa Adam ne Hawa ɛrebɛyɛ asoɔden atia Nyame no na hefa na ɔmo te?", "Eden Nturomu", "Brisbane", "Kairo", "Colossus of Rhodes", "Babel Nturomu",

            "120. Wɔ Gyenesis Nnwoma mu no, w'atwerɛ sɛ Nyame bɔɔ barima ne mmoa wɔ da a ɛtɔ so_____", "nsia", "num", "mmeɛnsa", "mmienu", "baako",

            "121. Wɔ Gyenesis Nnwoma mu no, w'atwerɛ sɛ, “Nyame bɔɔ ɛhan ne sum da a ɛtɔ so_____", "baako", "du", "num", "mmeɛnsa", "mmienu",

            "122. Na Adam ba barima a ɔtɔ so mmeɛnsa no din de sɛn?", "Set", "Petro", "Abraham", "Yesu", "Adam",

            "123. Mmaransɛm Du mu no nea ɛwɔ he na Ɛdi kan?", "Ɛnnya anyame foforɔ nka meho", "Ɛnni adanse kurumu", "Mfa Awurade wo Nyankopɔn din no kwa", "Mmɔ krɔnoo", "Di w’agya ne wo na ani",

            "124. Mmaransɛm du no mu baako ka sɛ: \"Nnyɛ____\"", "ohonyini", "agyinaeɛ", "adwen", "boɔ", "botae",

            "125. Mmaransɛm Du no mu baako ka sɛ: \"Mmɔ_____\"", "krɔnoo", "nkunimdie", "nnwane", "mfiri", "besea",

            "126. Mmaransɛm Du no mu baako ka sɛ: \"Di w’agya ne____\"", "wo na", "wɔfa", "nua barima", "wɔfaase", "nua baa",

            "127. Na hwan ne Samuel maame?", "Hana", "Miriam", "Rahel", "Rebeka", "Safira",

            "128. Anoma bɛn na brɛɛ Elia aduane abrɛ a ɔdwane kɔ tɛɛ Asuo Kerit no?", "anene", "ako", "Akyenkyena", "annkadaade", "Akorɔma",

            "129. Asɛm bɛn na twa toɔ Apam Dada no mu?", "nomee", "ahurusie", "Amen", "Adiyisɛm", "ntam",

            "130. Nwoma sɛn na wɔ Apam Dada no mu?", "aduasa nkron", "aduawɔtwe nson", "nsia", "dummienu", "aduonu baako",

            "131. Dua bɛn na Noah de sii adakano?", "gofer", "pine dua", "kwabɔhɔrɔ dua", "kauri", "hemlock",

            "132. Hwan na Yesu frɛɛ no “Werɛkyekyerefoɔ”?", "Honhom Kronkron", "Ewiem Honhom", "Honhom Fin", "Honhom", "nokwareHonhom",

            "133.  Yareɛ bɛn na Yesu saa mmarima du no?", "kwata", "lupus", "mogya mu kokoram", "nsamanwa", "kokoram",

            "134. Na Yacob deɛn ne Abraham?", "Nana barima", "nua barima", "maame nua ba", "wɔfaase", "ba barima",

            "135. Kuro bɛn mu na Mose yii Israelfoɔ firii nkoasom mu?", "Misraim", "Brazil", "Kanada", "Amɛrika", "Alata",

            "136. Israel abusuakuo bɛn na na ɛhwɛ wɔn nyamesom so?", "Lewi", "Burami", "Sehyui", "Roham", "Hlistus",

            "137. Na hwan na na ɛyɛ Israel anaafoɔ fa mu hene brɛ a Assyriafoɔ dii atifi ahennie no so nkunim?", "Hesekia", "Julian", "Muriami", "Robel", "Buran",

            "138. Edin Israel no asekyerɛ ne sɛn?", "Ɛne Nyame na wɔ hɔ", "Ɛhyerɛn", "Anigyeɛ dabiara", "Ohia mu hia", "Ewie ntɛm",

            "139. Nkɔmhyɛ bɛn na kasa fa bonhwa a nnompe a ɛho akokwa ahyɛ ne ma no?", "Hesekiel", "Ahemfo", "Davidic dynasty", "Yeremia", "Daniel",

            "140. Apam Dada mu Odiifoɔ bɛn na tenaa ase brɛ Ɔhene Yosia dii adeɛ no?", "Yeremia", "Muriah", "Lopart", "Pierre", "Stomuli",

            "141. Na kwan bɛn so na ɔde bɔne kyɛ wɔ Apam Dada mu?", "aboa afɔrebɔ", "Na ɔmfa bɔne nkyɛ", "", "", "",

            "142. Adiyifoɔ nketewa sɛn na wɔ hɔ?", "dummienu", "nnan", "hwee", "aduonum num", "nson",

            "143. Edin bɛn na yɛde frɛ Apam Dada mu Nnwoma num a ɛdi kan no?", "Pentateuch", "Hlupachi", "Hailich", "Glumari", "Rupenech",

            "144. Hwan na twerɛɛ nnwoma num a ɛdi kan wɔ Apam Dada mu?", "Mose", "Petro", "Abraham", "Yesu", "Dawid",

            "145. Mmerɛ bɛn na Apam Dada no kasa fa ho?", "Nipa ahyɛseɛ kɔpem Agyenkwa no mmerɛ", "Nipa ahyɛseɛ kɔpem Ɔhoteni Petro mmerɛ no", "", "", "",

            "146. Deɛn Nyame bisaa Abraham sɛ ɔmfa Mmɔ afɔreɛ wɔ Bepɔ Moria so?", "Ne ba barima koro", "ne mpaboa", "n’anene", "ne kraman", "ne ba baa koro",

            "147. Na Abraham wɔfaase no din de sɛn?", "Lot", "Rupert", "asasewosow a esii ɛpo mu", "Super", "Much",

            "148. Adam ho akwaa bɛn na Nyame de bɔɔ Hawa?", "ne mfe", "ne nsa nifa", "n’ahrawa", "ne nan benkum", "ne ti",

            "149. Na Yosef nua barima ketewa no din de sɛn?", "Benyamin", "Dawid", "Abraham", "Mose", "Mesia",

            "150. Ɔhaw bɛn na ɛdi kan a Nyame de kɔɔ Misraim so?", "nsuo danee mogya", "nsuo danee nsa", "", "", "",

            "151. Wɔ Gyenesis mu no sɛn na abɔdeɛ nnidisoɔ no si teɛ?", "ɛhan, wiem, asaase ne nnua, ɔsoro nkanea, nnomaa ne mpataa; mmoa ne nipa", "wiem, nnomaa ne mpataa; wiase ne nnua, ɛhan, ɔsoro han, mmoa ne nipa", "ɛhan, wiem, wiase ne nnua, ɔsoro han, mmoa ne nipa", "ɛhan, ɔsoro han, wiem, nnomaa ne mpataa; wiase ne nnua; mmoa ne nipa", "nnomaa ne mpataa; wiem; wiase ne nnua; ɔsoro han, han; mmoa ne nipa",

            "152. Aduaba na Nyame ka kyerɛɛ Adam ne Hawa sɛ mma ɔmo nni?", "dua a ɛsi nturom no mfinfin aduaba", "aprɛ aduaba", "Bobesa a akaw a ɛwɔ dua ho", "granate aduaba", "paya aduaba",

            "153. Brɛ a Nyame bisaa Hawa nea enti a ɔdii aduaba y’abra no asɛm bɛn na ɔkaaeɛ?", "ɔwɔ no na daadaa me ɛna me diiɛ", "me kunu na de aduaba no maa me diiɛ", "ɔwɔ no hyɛɛ me bɔ sɛ me di a m'ani bɛbue na m’ahunu papa ne bɔne", "Ɔhyɛɛ me mame diiɛ", "Bonsam na ma me yɛɛe.",

            "154. Deɛn na Nyame yɛɛe sɛ ɔmma Adam ne Hawa nsan wɔn akyi mmɛdidi wɔ nkwa dua no so?", "Ɔde cherubim ne ogya sradaa sii kwan no.", "Ɔdomee asaase no sɛ nea ɔbɛsi so biara nwu.", "Ɔyii Adam ne Hawa kɔɔ akyirikyiri sɛnea ɛbɛyɛ a ɔmo hunu kwan nsan wɔn akyi.", "Ɔsii fasuo tenten faa nturom ne ho", "Ɔkuu wɔn.",

            "155. Mma mmarima sɛn na Adam ne Hawa wooeɛ?", "mmienu", "baako", "num", "Nsia", "hwee",

            "156. Na Adam ne Hawa ba barima ne____", "Habel", "Aron", "Adel", "Abraham", "Avram",

            "157. Na adwuma bɛn na Kain yɛ?", "kuani", "nnwanhwɛfoɔ", "ɔbɔfoɔ", "yaresani", "ɔkyerɛkyerɛni",

            "158. Na adwuma bɛn na Habel yɛ?", "nnwanhwɛfoɔ", "ɔtɛmmuafoɔ", "ɔbɔfoɔ", "kuani", "nnutɔnfoɔ",

            "159. Kain kuu Habel no asotweɛ bɛn na ɔnyaae?", "W’anya ahotɔ da na ɔkyinkyin wiase nyinaa", "Ɔkuu no", "", "", "",

            "160. Hwan na kuu Habel?", "ne nua barima", "Nyame", "Hawa", "Adam", "ne nua baa",

            "161. Mose wuo akyiri no hwan na dii n’adeɛ?", "Yosua", "Dawid", "Avram", "Abraham", "Yosia",

            "162. Na Dawid papa din de sɛn?", "Yesse", "Petro", "Dawid", "Abraham", "Yosua",

            "163. Ɔkɔmhyɛni bɛn sraa Dawid ngo sɛ ɔhene wɔ kɔkoa mu?", "Odiyifo Samuel", "Yesse", "Yosua", "Petro", "Dawid",

            "164. Kwan bɛn so na Yew kɔmhyɛni Daniel kɔ wiee wɔ Babylon?", "Babel asraafoɔ na kyee no", "Ɔkuu no", "", "", "",

            "165. Amaneɛ bɛn na Yosef gyee Misraim firii mu?", "ɔkɔm", "Aomine", "Shumine", "Roomine", "Bomine",

            "166. Kwan bɛn na Nyame dii kan yii neho adi kyerɛɛ Mose?", "nwura a ogya da mu", "te sɛ mpa", "te sɛ agradaa gya", "te sɛ dɔte dan", "te sɛ adoe",

            "167. Hwan na nka Noah mma mmarima no ho?", "Enos", "Sem", "ɛnye ɛmu biara", "Yafet", "Ham",

            "168. Na Noah adakano toa so sɛn?", "mmeɛnsa", "baako", "mmienu", "num", "ɛnnyɛ emu biara",

            "169. Deɛn na Yesu ka faa Yewfoɔ asɔredan a ɛwɔ Yerusalem no ho?", "Ɛnka boɔ baako koraa wɔ ha; ne nyinaa bɛgu fɔm", "M'agya nhyira aha da", "Nyame asɔre yɛ kronkron. Nyame bɛsɛe nea ɔbɛsɛe n'asɔre", "Ɔsoro ne asaase bɛtwa mu nanso Nyame asɔre bɛgyina akɔsi awieɛ", "Mɛtwa mu nanso asɔre yi bɛtena sika mu",

            "170. Wɔ woo Yohane Subɔni no bosome kakra bi akyi ansa wɔ rewɔ Yesu", "nokware", "Nnyɛ nokware", "", "", "",

            "171. Kunafoɔ hiani no baaeɛ no, sika sɛn na ɔde too fotoɔ no mu?", "mmienu", "nson", "num", "hwee", "baako",

            "172. Asɛm bɛn na Yesu ka faa kunafoɔ no afɔrebɔ no ho?", "N’akyɛdeɛ so sene obiara deɛ", "Asɔfo ne mpanimfoɔ ne guu n’anim ase hyɛɛ no sɛ ɔmmɔ afɔreɛ a ɔntumi ntua.", "", "", "",

            "173. Deɛn na Yesu se ɛho hia paa ara wɔ Mmaransɛm no mu?", "Fa w’akoma ne wo kra ne w’adwene dɔ wo Awurade wo Nyankopɔn", "Nni adanse kurumu ntia wo yɔnko", "Dɔ wo yɔnko sɛ wo ho", "Wo bɛyɛ kɛse da bi", "Kae homeda no na yɛ no kronkron",

            "174. Deɛn na tɔ so mmienu wɔ Mmaransɛm no mu a Yesu see ɛho hia paa ara?", "Dɔ wo yɔnko sɛ wo ho", "Dɔ woho kane", "", "", "",

            "175. Adiyisɛm Nnwoma no yɛ _____ ani so adehunu.", "Yohane", "Daniel", "Abraham", "Petro", "Dawid",

            "176. Yesu wu sɔre akyiri no, nna ahe na ɔdii wɔ asaase so ansa na ɔrekɔ soro aheman mu?", "adaduanan", "mfeɛ mmienu", "mfeɛ nnan", "nnansa", "nna aduonum",

            "177. Deɛn na sii Pentekost da no?", "Honhom Kronkron no baa Yesu asuafoɔ no so", "Ɔtee asɔre ne wɔ Yerusalem", "Ɔtee Roma asɔre no", "Jesus tu kɔɔ soro", "Dawid bɔɔ asraafoɔ ɔha asu wɔ Osutene Yordan mu.",

            "178. Hwan pɔtee nti na wɔtwerɛɛ Adiyisɛm nnwoma no?", "Akristofoɔ a ɔmo wɔ Asia Minor", "Akristofoɔ a ɔmo wɔ Yerusalem", "Akristofoɔ a ɔmo wɔ Korint", "Akristofoɔ a ɔmo wɔ Belgrade", "Akristofoɔ a ɔmo wɔ Atens",

            "179. Ntwerɛeɛ bɛn mu na wɔ twerɛɛ Adiyisɛm Nnwoma no?", "Awieɛ mu", "Krataa", "Abakɔsɛm mu", "Anwonsɛm mu", "Nsɛmpa mu",

            "180. Na mmarima nnan a ɔmo te pɔnkɔ so Awieɛ mu no gyina hɔ ma deɛn?", "Mmerɛ a aman ahomasoɔ, ako, ɛkɔm, owuo toɔ renntwa da.", "Bɔne nnan a nipa kɔ owuo mu", "Bɔne dua nipa kɔ owuo mu", "Nsɛmpa nnan no", "wiase ntokuro nnan no",

            "181. Kristoni bɛn na hyiaa ne wuo nam ne gyidie nti?", "Stefano", "Marko", "Dawid", "Petro", "Yohane",

            "182. Deɛn na too Saul berɛ a ɔnam kwan so rekɔ Damaskus?", "Kanea bi firi soro twaa neho hyiaae na ɔtɔɔ fɔm", "Akristofoɔ a ɛwɔ Damaskus bɛfaa no", "", "", "",

            "183. Hwan na nyaa yikyerɛ sɛ biribi te sɛ kɛtɛ kɛseɛ bi firi soro reba asaase so?", "Petro", "Mose", "Abraham", "Dawid", "Paulo",

            "184. Adeɛ bɛn na Nyame de maa Mose a na ɛma no yɛ nsɛnkyerɛne ne anwanwa deɛ no?", "dua poma", "worɔba poma", "", "", "",

            "185. Kwan bɛn so na Petro firii afiase?", "Nyankopɔn bɔfoɔ sanee Petro nkɔnsɔnkɔnsɔn ɛna ɔdii n’anim de ne puee kuro no pono mu", "Paulo dii Akristofoɔ dɔm bi anim kɔ ko yii Petro",
            "", "", "",

            "186. Abranteɛ bɛn na  firii abansoro a ɛtoa so mmeɛnsa mpoma mu hwee fɔm berɛ a ɔretia Paulo reka nsɛmpa no?", "Eutiko", "Timoteo", "Tihiko", "Sopher", "Sopater",

            "187. Na etire dodoɔ sɛn na ɔsebɔ a ɔfirii nsuo ase no wɔ?", "nson", "aduonu", "baako", "mmeɛnsa", "dummienu",

            "188. Hwan na ɔde nkɔnsɔnkɔnsɔn kyekyeree no mfeɛ apem?", "Bonsam", "Mose", "Adam", "Petro", "Yesu",

            "189. Awieɛ no, deɛn na yɛ hunu sɛ ɛfiri soro reba?", "Yerusalem kuro Kronkron Foforɔ", "Betlehem kuro Kronkron Foforɔ", "Los Angeles  kuro Kronkron Foforɔ", "Paris kuro Kronkron Foforɔ", "Roma kuro Kronkron Foforɔ",

            "190. Adesua bɛn na wɔ Adiyisɛm nnwoma no nyinaa mu?", "Nyame bɛdi nkunim wɔ bɔne so", "Yɛhwɛ no yie a yɛbɛtumi ahu wiase awieɛ", "", "", "",

            "191. Hwehwɛ Nyame Ahennie kane Ɛne ne", "Atɛn tenenee", "Tenenee", "Atɛn kyeaeɛ", "kuo", "ɔhaw",

            "192.______ bɛtwa mu nanso m’asɛm ntwa mu da", "ɔsoro ne asaase", "ahoɔfɛ", "nneɛma pa", "wiase", "bɔne nyinaa",

            "193. nokwareme ka kyerɛ mo sɛ, nea woayɛ ama ____, woayɛ ama me", "mo nuanom yi mu biara", "adebɔneyɛfoɔ ne ahoteefoɔ", "ahiafoɔ ne onibie", "papa ne bɔne", "nea ɔtene",

            "194. Hwan na yii Simson maa Filistifoɔ?", "Delila", "Avram", "Elia", "Robusta", "Abraham",

            "195. Adɛn nti na Ɔkɔmhyɛni Natan kaa Dawid anim?", "Dawid ne Batseba bɔɔ adwaman", "Ɔtwaa Dawid asu firii ɔman no mu", "Dawid di awu", "Dawid na ka kyerɛɛ no", "Na Dawid pɛ sɛ ɔdaadaa no",

            "196. Deɛn na Dawid de firii Yerusalem sɛ ɔde rebɛhyira Nyamesom kuro?", "apam adaka", "dua poma", "Ne Twerɛ Kronkron", "twerɛdua", "krataa",

            "197. Hwan ne Elisa?", "Elia akoa ne n’adedifoɔ", "Mose nua", "Yesu wɔfaase", "Abraham adedifɔ", "Petro yɔnko",

            "198. Yew afahyɛ bɛn na pue firii nsɛm a ɛsi ii wɔ Esta nnwoma mu?", "Purim—Ntontobɔ Afahyɛ", "Surim—Ntontobɔ Afahyɛ", "Nourim—Ntontobɔ Afahyɛ",
            "Boorim—Ntontobɔ Afahyɛ", "Murim—Ntontobɔ Afahyɛ",

            "199. Deɛn na Ɔhene Solomon bisa firii Nyame hɔ?", "nyansa", "gyidie", "ɔdɔ", "ahotenenee", "Atɛn tenenee",

            "200. Hwan na twerɛɛ nsɛmfua, \"Nyankopɔn ne me hwɛfo, hwee renhia me?\"", "Ɔhene Dawid", "Mose", "Yesu Kristo", "Elia", "Abraham",

            "201. Bepɔ bɛn so na Nyame de Mmara no maa Mose", "Bepɔ Sinai", "Bepɔ Sinful", "Bepɔ Kopaonik", "Bepɔ Fujan", "Bepɔ Everest",

            "202. Kwan bɛn so na Dawid dii Goliat so nkunim?", "Ɔtoo boba firii ne taya mu", "Dawid anni Goliat so nkunim", "ɔsɛn no", "ɔmaa nsuo faa no", "ɔwɔɔ ne sekan",

            "203. Na deɛn ne Simson ahoɔden asumasɛm?", "Yɛtwa ne tiri nnwii a n’ahoɔden bɛyera", "N’ani annyɛ kɔkɔɔ a n'ahoɔden bɛyera.", "", "", "",

            "204. Mose wuo akyiri no, hwan na dii n’adeɛ?", "Yosua", "Yesu", "Dawid", "Petro", "Abraham",

            "205. Hawa asekyerɛ ne sɛn?", "nkwa nyinaa maame", "abosom maame", "ɔbaa neho yɛ fɛ", "soronko", "maame a neho yɛ fɛ sen obiara",

            "206. Abraham somfo rehwehwɛ ɔyere ama Isak no, ɔhunuu:", "Rebeka", "Sara", "Antoanette", "Annabella", "Maria",

            "207. Na hwan ne Dawid yere ankasa?", "Mikal", "Miriam", "Alis", "Rebeka", "Daria",

            "208. Yakob gye too mu sɛ ɔbɛyɛ adwuma mfeɛ nson aware:", "Rahel", "Maria", "Anne", "Annabella", "Rebeka",

            "209. Ɔbaa yei kɔɔ so tenaa n’ase Naomi nkyɛn berɛ a Naomi hweree ne kunu ne ne ba barima.", "Rut", "Isabelle", "Sintia", "Yoan", "Mary",

            "210. Ɔbaa yei kekaa kyerɛɛ amanfoɔ sɛ na Yosef pɛ sɛ ɔne no bɔ adwaman.", "Pɔtefa yere", "Elia yere", "Mose yere", "Petro yere", "Abraham yere",

            "211. Tuutuuni baa yei na de abɔfoɔ a Yosua somaa ɔmo no tɛtrɛɛ wɔ Yeriko kuro no mu.", "Rahab", "Romer", "Cynad", "Behrami", "Harab",

            "212. Nea ɔnnyɛɛ bɔne da no, ɔnto ____", "boɔ a ɛdi kan", "ɔnwu kane", "ɔmfa n’asɛnnua na ɔndi m’akyi", "ɔntwe ne sekan", "ɔnku me",

            "213. Ɔdɔ wɔ abodwokyɛre, ne yam yɛ; ɔdɔ nnyɛ___, ɔdɔ nnyɛ ahokyerɛ, ɛmmema ne ho so", "ahoɔyaa", "owuo", "nkunimdie", "mpira", "ɔyaw",

            "214. Nnyɛ ___ nkoara na nipa ba no bɛdi, na mmom asɛm biara ɛbɛfiri Nyame anum aba.", "paano", "ne ho", "nsa", "aduane", "ɔbaa",

            "215. Mo mma ____ mmra me nkyɛn; mpamo ɔmo na ɔmo na Nyame Ahennie no wɔ wɔn\"", "mmɔfra nketewa", "maame mpanimfoɔ", "anwanwasɛm", "tenenee", "ahoɔfɛ",

            "216. Ɔbaa yei na waree Mose.", "Sipora", "Miriam", "Antoinette", "Yohana", "Sara",

            "217. Ɔhyɛɛ kɔmhyɛni Hosea sɛ ɔnware ɔbaa yei abrɛ a na ɔbɔ tuutuu bra.", "Gomer", "Helen", "Jenny", "Miriam", "Mariana",

            "218. Bebree na y’afrɛ wɔn, nanso ____", "kakra bi na ɔbɛyi wɔn", "obiara ntene", "ebi tene", "yɛntae mfa bi", "kakra bi pɛ na yɛ",

            "219. Yei mu nea ɛwɔ he na Twerɛ Kronkron kyerɛ?", "Kwan a yɛ ne Nyame ne nnipa bɛtena asomdwoeɛ mu", "Yidie kwan so", "Akwan hodoɔ a yɛde hunuu Kristosom Asumasɛm", "Kwan turodoo a yɛde nya anigyeɛ", "Kwan turodoo a yɛde yɛ yie san gye din",

            "220. Brɔno bɛn nso na Twerɛ Kronkron mu nsɛm fa kɛseɛ no ara siiɛ?", "Apueɛ Mfinifin", "Amɛrika Atifi", "Yurop Atifi", "Amɛrika Mfinifin", "Yurop Atɔeɛ",

            "221. Twerɛ Kronkron no mu nkrataa mapa sɛn na da so wɔ hɔ?", "hwee", "mpem aha num", "mpem aduonum", "aha num", "mpem num",

            "222. Mmerɛ bɛn na ɔsesaa Twerɛ Kronkron no nyinaa kɔ Brɔfo mu?", "Afe apem, aha mmeɛnsa ne aduowɔtwe", "Afe apem, aha nnwɔtwe ne aduokron", "Afe apem ne aduokron", "Afe ahansia ne aduoson", "Afe ahammienu ne aduonu",

            "223. Hwan na hwɛ maa yɛtimtiim Twerɛ Kronkron a ɛdi kan no?", "Yohan Gutenberg", "Inyiresi hene Yakubu", "Yohane Wycliffe", "Sɔfopɔn Gregory Kɛseɛ no", "Maria",

            "224. Kasa dodoɔ sɛn na w’atwerɛ Twerɛ Kronkron no wɔ mu?", "apem ahanum", "mpem num", "apem", "ahanum", "ɔha",

            "225. Na Misraimni baa yi yɛ Sarah afena na ɔnam Abraham so woo Ismael.", "Hagar", "Rosa", "Dilaila", "Sabrina", "Rebekah",

            "226. Da bɛn na Nyame bɔɔ nnua?", "da a ɛtɔ so mmeɛnsa", "da a ɛtɔ so mmienu", "da a ɛtɔ so nson", "da a ɛtɔ so num", "da a ɛdi kan",

            "227. Na yɛfrɛ subonto a Noa siiɛ no sɛn?", "adaka", "syphan", "rodel", "sailer", "suhyɛn",

            "228. Mmoa ahodoɔ dodoɔ sɛn na Noa de kɔɔ kodoɔ no mu?", "mmienu", "du", "baako", "hwee", "num",

            "229. Na deɛn na yɛ Nyame bɔhyɛ a ɔhyɛɛ Noa adansedie?", "Nyankontɔn", "rɔba tontuwora", "awia", "wiem", "kyiniiɛ",

            "230. Hwan na gyee Mmaransɛm Du no firii Nyame hɔ?", "Mose", "Yesu", "Dawid", "Abraham", "Petro",

            "231. Deɛn Mmaransɛm a ɛtɔ num no ka sɛ yɛn nyɛ?", "Di w'agya ne wo na ani", "di wo wɔfaase ani", "di wo nua barima ani", "Nni obiara ani", "di wo nua baa ani",

            "232. Na Mose nua barima no din de sɛn?", "Aaron", "Yosh", "Marko", "Kenan", "Stefano",

            "233. Aduane bɛn na yɛbisa firi Nyame hɔ wɔ Awurade Mpaeɛ no mu?", "Paano", "Nantwinam", "Oats", "Paya", "Apple",

            "234. Nnipa hwɛ anisoɔ nneɛma nanso deɛn Nyame hwɛ?", "akɔma no", "ahrawa no", "adwene no", "nan no", "nsa no",

            "235. Ne papa maa no batakari fɛfɛ.", "Yosef", "Abraham", "Dawid", "Petro", "Yosua",

            "236. Aberantewaa yi dii barima tenten gramoo bi so nkunim.", "Dawid", "Petro", "Yesu", "Abraham", "Mose",

            "237. Aboa bɛn wɔ Twerɛ Kronkron mu na ɔde no tuu kwan paa?", "afunu pɔnkɔ", "afunuma", "pɔnkɔ", "ɔsono", "kraman",

            "238. Na hwan ne Nyame ba barima?", "Yesu", "Stan", "Abiah", "Mose", "Yohane",

            "239. Nnwom bɛn na wa paa ara wɔ Twerɛ Kronkron no mu?", "Nnwom Ti ɔha du nkron", "Nnwom Ti ɔha du nson", "Nnwom Ti ɔha dummienu", "Nnwom Ti ɔha du mmeɛnsa", "Nnwom Ti ɔha du baako",

            "240. Jesus kaa anansesɛm faa ____ ɔyeraa no ho.", "ba barima", "maame", "papa", "nuabea", "nuabarima",

            "241. Twerɛ Kronkron mu nkyekyɛmu bɛn na yɛ tia paa?", "Yesu sui", "Yesu wɔ soro", "Yesu wɔ fɔm", "Yesu awie", "Yesu resu",

            "242. Din foforɔ bɛn na yɛde ma bepɔso nsɛmpaka no?", "Nhyiransɛm no", "Akɛseɛ no", "Nsesa no", "The charmes", "The growitudes",

            "243. Ɛpo a Yesu brɛɛ asoɔkye ase no de sɛn?", "Ɛpo a ɛwɔ Galilia", "Ɛpo a ɛwɔ Gitreus", "Ɛpo a ɛwɔ Hilen", "Sikakɔɔ Po", "Ɛpo a ɛwɔ Romen",

            "244. Hwan bonsu menee no?", "Yona", "Elia", "Mose", "Dawid", "Yosef",

            "245. Wo bɛtumi abɔ mmarima ntaafoɔ din?", "Yakob ne Esau", "Yakob ne Mike", "Mike ne Yohane", "Yakob ne Yohane", "Petro ne Marko",

            "246. Na hwan ne Ɔhene Nyansafoɔ no", "Solomon", "Yesu", "Petro", "Abraham", "Stefano",

            "247. Hwan na yɛ ɔwɔ a n’ano wɔ borɔ no?", "Mose", "Abraham", "Dawid", "Petro", "Yesu",

            "248. Nnwom fidie bɛn na na Dawid ɛbɔ?", "nsankuo", "ntwenee", "piano", "violin", "guitar",

            "249. Na hwan ne Dawid yɔnko brɛbɔ?", "Yonatan", "Marko", "Klement", "Yordan", "Stefano",

            "250. Nyankontɔn a ɛbɛdaa wiem no na asekyerɛ ne sɛn?", "Nyame bɔhyɛ a ɔhyɛɛe sɛ ɔmfa nsuo nsɛe wiase biom", "Nyame agyinaaeɛ sɛ ɔbɛkum Mose", "", "", "",

            "251. Twerɛ Kronkron no ka sɛ Bonsam daadaa Adam ne Hawa ma ɔdii aduaba a wɔnni no.", "Ntorɔ", "nokware", "", "", "",

            "252. Abɔfoɔ a Twerɛ Kronkron no ka ɔmo ho asɛm no nea ɛwɔ he na nnyɛ ɔmo su?", "Nipa a ɛwɔ ntaban a adom ahyɛ ɔmo ma", "kɔba nnan a ɛwɔ ani", "anim nnan - Nipa, etwie, gyata ne ɔkɔdeɛ", "four-rimmed wheels filled with eyes", "ɛnnyɛ mu biara",

            "253. Sɛnea w’atwerɛ wɔ Eksodɔs ti aduasa nnan no, nea edidi soɔ yi mu nea ɛwɔ he na ɛnka Mmaransɛm Du no ho?", "fa wo nnuaba mu papa no di kan brɛ Nyankopɔn", "Nni awu", "ɛnnye wo nua agyapadeɛ mmɔ so", "di w'agya ne wo na ani", "ɛnnyɛ mu biara",

            "254. Lusifa yɛ din foforɔ a yɛde frɛ Twerɛ Kronkron mu nipa bɛn?", "Nebukadnessar", "Mahersalalasbas", "Bonsam", "Og", "Halabusa",

            "255. Twerɛ Kronkron no kasa fa Balthasar, Kaspa ne Melkio ho yie.", "Ntrɔ", "nokware", "", "", "",

            "256. Hwan na kaa sɛ, \"kyini bɔne no na dɔ debɔneyɛni no\"", "Ɔteneneeni Augustine", "Nyame", "Yesu", "Bonsam", "Abraham",

            "257. Twerɛ Kronkron ka sɛ Yesu nsa a ɔkyekyɛɛ wɔ Adidie a ɛtwa toɔ no na yɛfrɛ no Kruwa Kronkron.", "Ntrɔ", "nokware", "", "", "",

            "258. Nhoma dodoɔ sɛn wɔ Apam Dada mu na wɔ eti aduasa baako pɛpɛɛpɛ?", "mmienu", "du", "num", "baako", "hwee",

            "259. Nhoma bɛn wɔ Apam Dada mu na wɔ tire dodoɔ paa?", "Nnwom", "Gyenesis", "Eksɔdos", "Leviticus", "Judges",

            "260. Sɛnea w’atwerɛ wɔ Adiyisɛm ti dummienu no, deɛn na wo kyɛ mu mmeɛnsa a Bonsam bɛhwete baako afiri soro?", "nsoroma", "abɔfo", "munumkum", "nnomaa", "nkraman",

            "261. Wɔ Twerɛ Kronkron mu no, kwan bɛn so na Bonsam ɛpue?", "ɔtweaseɛ a ɔwɔ tire nson ne mmɛn du", "mmɛn ne bodua ne piaw a ano yɛ feafea", "apɔnkye ti, apan ntaban ne aboa nnanso", "yei nyinaa", "Nnyɛ mu biara",

            "262. Nhoma tire sɛn na wɔ Apam Dada no mu.", "aha nkron aduonu nkron", "aha mmienu aduasa mmienu", "ɔha dubaako", "du", "mpem num",

            "263. Twerɛ Kronkron no kasa sɛ saa sutene yi yɛ \"Nile kɛseɛ\"", "Eufrates", "Tigris", "Damaskos", "Yordan", "Danube",

            "264. Twerɛ Kronkron no ka sɛ Paulo frɛɛ Galatiafoɔ no nkwaseafoɔ", "nokware", "Nnyɛ nokware", "", "", "",

            "265. Twerɛ Kronkron no ka sɛ ‘barima a na ɔbrɛ neho ase paa wɔ asaase’ nnyɛ barima biara sɛ?", "Mose", "Kain", "Abraham", "Paulo", "Dawid",

            "266. Twerɛ Kronkron no ka sɛ na Er yɛ______ wɔ Nyame ani so.", "trimuyɛdenfoɔ", "kwatrekwa", "papa", "nimuonyamfoɔ", "w’anome no",

            "267. Nhoma dodoɔ sɛn na ɛwɔ Romanfoɔ Twerɛ Kronkron no mu?", "aduoson mmeɛnsa", "dummienu", "mmienu", "aduasa nson", "aha aduasa num",

            "268. Twerɛ Kronkron no ka sɛ na David ba barima_____ nim nyansa sen mmarima nyinaa.", "Solomon", "Simon", "Abraham", "Petro", "Mose",

            "269. Na hwan na yɛ ɔbɔmɔfoɔ kɛseɛ wɔ Awurade anim?", "Nimrod", "Ham", "Kush", "Yafat", "Elia",

            "270. Yakob mma mmarima no mu hwan na ɔne Yakob yerenom no twee mpena?", "Reuben", "Benyamin", "Yuda", "Levi", "Elia",

            "271. Sɛ nea wɔ Korintifoɔ Nhoma a ɛdi kan mu no, Honhom no hwehwɛ deɛn?", "bibiara mpo", "da ne dɔnhwere a Nyame bɛba", "Nnyɛ bibiara sɛ Yesu ne n’asɛnnua", "Akɛseɛ ne anyansafoɔ", "Himalayas a ɛrehwɛ Yeti so",

            "272. Wɔ Apam Foforɔ mu no, nipa bɛn na abubro fitaa no gyina hɔ ma no?", "Honhom Kronkron", "Maria", "Agya Nyame", "Yesu", "Abraham",

            "273. Anomaa bɛn na Twerɛ Kronkron bɔ ne din na yɛtae hu no wɔ Bronya nnwom mu.", "abubro", "ako", "Mynah", "Cuckoo", "Hummingbird",

            "274. Wɔ Nnwom nhoma ti ɔha ne nnan mu no, nnua bɛn mmɛn mu na asukɔnkɔn de yɛ wɔn fie?", "Cypress", "Spruce", "Cedar", "Yew", "Hums",

            "275. Yesu wusɔreɛ akyi no deɛn na ɔka faa asaman ho?", "Ɔmo nni honam ne dompe", "Ɔmo nim nea ɛwɔ nipa adwen mu", "ɔmo tumi tu", "Ɔmo tumi sɔre fri awufo mu", "Yɛnnhu wɔn ɛhan mu",

            "276. Nnamfonom mmeɛnsa bɛn na ɔmo ankoto Ɔhene Nebukadnessar sika kɔkɔɔ honini", "Sadrak, Mesak, ne Abed-Nego", "Petro, Dawid ne Mose", "Elia, Yosua ne Dawid", "Dawid, Timoteo ne Yud", "Timoteo, Tito ne Yud",

            "277. Mmerɛ ɔmo adaka no mu no anomaa bɛn na bɛka kyerɛɛ Noa sɛ nsuo no so ate?", "abubro", "pɛtɛ", "akokɔhwedeɛ", "anene", "ako",

            "278. Wɔ Luka ti dummienu mu no, nnomaa num bɛn wɔ tɔɔn wɔn de gyee dadeɛ sika mmienu?", "Sparrows", "Ostriches", "anene", "patuo", "ako",

            "279. Wɔ Luka ti dummienu wɔ Twerɛ Kronkron no mu no hwan na Yesu se ɔman nnene no aduane?", "Nyame", "Nnomaa", "Amanfoɔ", "Mmoa", "Mose",

            "280. Anomaa bɛn na yɛbɔ ne din wɔ Adiyisɛm nhoma no mu sɛ ɔsu dendenden no?", "Kɔdeɛ", "ɛpo so asomfenakatakyi", "nkokɔnini-abankwaa", "patuo", "ako",

            "281. Wɔ daeɛ mu no, mfepadeɛ sɛn na na ɛhyɛ sisire n’anum", "mmeɛnsa", "nsia", "nkron", "mmienu", "aduonu baako",

            "282. Na Adam ne Hawa ba barima a ɔtɔ so mmeɛnsa no din de sɛn?", "Sɛt", "Nimrod", "Habel", "Kain", "Luka",

            "283. Nnyɛ ____ nkoara na nipa bɛdi", "paano", "ayuo", "aduane", "nam", "aburo",

            "284. Akrɔmfoɔ sɛn na ɔde wɔn kaa Yesu ho bɔɔ wɔn asɛnnua mu?", "mmienu", "nnan", "baako", "mmeɛnsa", "hwee",

            "285. Hwan na bisaa Yesu asɛm mmerɛ ɔbisaa nsuo no?", "Samariani baa", "Misraimni barima", "Ɔbaa a ɔfri Tiro", "barima a ɔfiri Makedonia", "ɔbaa a ɔfiri Tansania",

            "286. Ɔhene bɛn na ɛnam ehu sɛ ɔbɛhwere n’ahennie nti ɔmaa Betlehem yɛɛ baabi a awudie ne ntɔkwa wɔ?", "Herod", "Solomon", "Yehoshafat", "Yesekia", "Dawid",

            "287. Na din foforɔ bɛn na wɔde frɛ Solomon?", "Yedidia", "Yedida", "Yedi", "Yehonanan", "Yedia",

            "288. Ɛhefa wɔ Twerɛ Kronkron mu na Yesu kaa sɛ “ɔne ne kwan, nokwarene nkwa no”?", "Yohane", "Marko", "Mateo", "Luka", "Petro",

            "289. Hwan na Yesu somaa wɔn baanu baanu sɛ ɔnkɛka nsɛmpa no?", "aduoson no", "Benyamin, Reuben ne Yuda", "Dan, Manasse ne Efraim", "aduonum no", "ɔha no",

            "290. Na deɛn na da nso fa Ehud ho?", "na ɔyɛ abenkuma", "na ɔwa yie", "na ne nan baako nni hɔ", "na ɔnnwarae", "na n'ani benkum nni hɔ",

            "291. Yei mu nea ɛwɔ he na Ɔhene Herod annte amfa Yesu ho?", "sɛ na ɔno ne Mesia", "na ɔno ne Elia", "na ɔne Yohane Subɔni", "na ɔno ne Odiyifo", "Nnyɛ mu biara",

            "292. Akatua bɛn na Yudas gye too mu sɛ ɔbɛhyɛ na w’ayi Yesu ama?", "dadeɛ sika aduasa", "sika kɔkɔɔ sika aduonum", "", "", "",

            "293. Na din foforɔ bɛn na yɛfrɛ Galilea Po no?", "Tiberia Po", "Po Tuntum", "Po Kɔkɔɔ", "Po a Awu", "Tansania Po",

            "294. Ɔbaa bɛn na ne ba barima wuo akyiri no ɔgyee Yuda ahennie no bɔɔ so?", "Atalia", "Naomi", "Debora", "Jezebel", "Diana",

            "295. Hwan na na ɔsusu sɛ ɔyɛ togyefoɔ ne asikafoɔ hene?", "Sakeo", "Tychius", "Mateo", "Nikodemus", "Teofilos",

            "296. Nhoma ahodoɔ bɛn na ɔdii kan de Nnwom nhoma no yɛɛ ne din wɔ Twerɛ Kronkron no mu?", "The Septuagint", "Hebrifoɔ", "The Latin Vulgate", "Ɔhene Yakubu", "The Dormeant",

            "297. Hwan na Nyame kyerɛɛ no sɛ ɔnni Midian dɔm kuo a ɔbɔɔ Israelfoɔ hu no anim?", "Gedion", "Dawid", "Yosua", "Yudas", "Yoash",

            "298. anwensɛm kwan a ɛtaa gyina Nnwom mu yɛ:", "Parallelism", "Meter", "Acrostic", "Rhyme", "Metaphor",

            "299. Nnwom tire bɛn na Dawid bisaa sɛ, \"bɔ akoma a emu teɛ ma me, O Nyame\"?", "aduonum baako", "aduonu mmienu", "aduanan nkron", "aduonu mmeɛnsa", "dunum",

            "300. Deɛn na animdefoɔ bebree no ara dwen sɛ \"Selah\" ase kyerɛ?", "Nnwom nkyekyɛmu", "Ɛnee a ɛda fɔm", "Nsɛnku a y'akyɛ mu nnan", "Ɛnee a ɛyɛ nam", "'Assonance' nhwɛso",

            "301. Amalekni bɛn na Ɔhemaa Esta dii no so nkunim?", "Haman", "Nipa", "Himan", "Hurem", "Harem",

            "302. Nnwom Ti ɔha aduasa nsia se, \"O fa aseda ma Nyankopɔn firi sɛ ɔyɛ, na n’_____ wɔ hɔ daa\"", "adɔeɛ", "ahennie", "nokware", "atɛnbuo", "ahurusie",

            "303. Nnwom nhoma nsɛm num bɛn na ɔhyɛ yɛn sɛ \"Asase nyinaa, mommɔ ose mma Awurade.\"", "ɔha", "aduonu mmeɛnsa", "du nkron", "aduanan nkron", "aduasa nan",

            "304. Hwan na kaa, \"Ɔdɔ biara nni hɔ a ɛkyɛn sɛ wo de wo nkwa bɛto hɔ ama wo nua\"", "Yesu Kristo", "Abraham", "Yudas", "Yosua", "Dawid",

            "305. Twerɛ Kronkron bɛn so na Ɔhene Yakubu deɛ no gyina so?", "Sɔfopɔn Twerɛ Kronkron", "Ɔhemaa Twerɛ Kronkron", "Douay Twerɛ Kronkron", "Twerɛ Kronkron Kɛseɛ", "Geneva Twerɛ Kronkron",

            "306. Nnwom bɛn mu na Yesu ka sɛ, \"Me Nyame me Nyame adɛn na woapaw me?\"", "aduonu mmienu", "aduonu baako", "aduonu", "aduonu num", "aduonu mmeɛnsa",

            "307. Nnwom sɛn na wɔ twerɛɛ maa Mose?", "baako", "mmienu", "mmeɛnsa", "hwee", "aduonu",

            "308. Nsonsonoeɛ da Nnwom nhoma nhyehyɛeɛ a ɛwɔ Akyingyefoɔ ne Katolikfoɔ Twerɛ Kronkron mu.", "nokware", "Nnyɛ nokware", "", "", "",

            "309. Nnwom nhoma no nkyekyɛmu sɛn na ɛnni din?", "baako wɔ nkyekyɛmu mmeɛnsa mu", "mmienu wɔ nkyekyɛmu mmeɛnsa mu", "Ne nyinaa", "Emu fa", "Nnyɛ mu biara",

            "310. Wɔ Nnwom Ti ɔha aduasa nson mu no, Yewfoɔ a na ɔgu afiase no too nnwom sɛ ɔde wɔn nsɛnkuo bɛsɛn ɔman bɛn nsunoa nnua so?", "Babel", "Roma", "Assyria", "Misraim", "Turkey",

            "311. Deɛn na Mmɛbusɛm ti nnan nkyekyɛmu aduonu mmeɛnsa no ka sɛ, \"kora w’akoma sene\"", "deɛ wo de sie nyinaa", "ɔhyew ne anisobro ahofama", "adepa nyinaa", "mogya", "asumasɛm",

            "312. Deɛn na Solomon se ɔdi mu kan “wɔ kwan bɛn so” wɔ Mmɛbusɛm ti nwɔtwe nkyekyɛmu aduonu no?", "tenenee", "Nokwaredie", "nyansa", "Anigyeɛ", "ahurusie",

            "313. Deɛn na ma agya ani gye wɔ Mmɛbusɛm ti du nkyekyɛmu baako mu?", "ba barima nyansafoɔ", "ɔyere nokwafoɔ", "ba baa a ɔbu adeɛ", "wo nya tie di Bronya", "ɔyere pa",

            "314. Deɛn na Mmɛbusɛm ti du nkyekyɛmu dummienu ka sɛ, “ɛkata bɔne nyinaa ara so”?", "ɔdɔ", "sika", "atrɔ", "ɛnnyɛ bibiara", "watch a ne boɔ yɛ den",

            "315. Deɛn na ɔmo a ɔmo nni atenetene so bɛnya wɔ Mmɛbusɛm ti dummeɛnsa nkyekyɛmu du nnwɔtwe mu?", "ohia ne animguaseɛ", "awerɛhoɔ ne yareɛ", "owuo ne ɔsɛeɛ", "nsoa ne nnan soa.", "ne ahurusie",

            "316. Nkyekyɛmu bɛn wɔ eti du nson mu na yɛbɛtumi adane nkyerɛaseɛ sɛ, “sereɛ yɛ adu pa”?", "Mmɛbusɛm ti du nson nkyekyɛmu aduonu mmienu", "Mmɛbusɛm ti du nson nkyekyɛmu mmienu", "Mmɛbusɛm ti du nson nkyekyɛmu aduonu mmeɛnsa", "Mmɛbusɛm ti du nson nkyekyɛmu mmeɛnsa", "Mmɛbusɛm ti du nson nkyekyɛmu aduonu num",

            "317. Deɛn na Mmɛbusɛm ti aduonu nkyekyɛmu dummeɛnsa ka sɛ mma yɛn nnɔ?", "nna", "nnipa bɔneyɛfoɔ", "nnantwie", "sika", "ahurusie",

            "318. Afe bɛn mu na ɔdaa Ɔhene Yakubu Twerɛ Kronkron no adi?", "Afe apem aha nsia du baako", "Afe apem aha num aduannan nsia", "Afe apem aha mmienu aduoson nsia", "Afe apem aha nson aduowɔtwe nkron", "Afe apem ɔha aduosia nson",

            "319. Nea ɛwɔ he na yɛ: bɛdwam animka anaasɛ kokoamu dɔ?", "bɛdwam animka", "kɔkoamu dɔ", "", "", "",

            "320. Asɛm bɛn na twa toɔ wɔ Mmɛbusɛm nhoma no mu?", "apono", "ɔdɔ", "nyansa", "aseda", "kɛseyɛ",

            "321. Lɛwitikɔs ti du num kasa fa mmara bɛn hɔ?", "fin ho mmara", "ɔko ho mmara", "awaregyae ho mmara", "agyapadeɛ ho mmara", "ɔdɔ ho mmara",

            "322. Ahemfo mmeɛnsa bɛn mmerɛ so na na Mika ɛka Nsɛmpa no?", "Ahas, Yotam ne Yesekia", "Abraham, Mose ne Dawid", "Omri, Simri ne Ussia", "Yehoakin, Yehoakim ne Ewilmerodak", "Dawid, Elia ne Yosua",

            "323. Na deɛn ne Dawid asotweɛ mmerɛ a ɔkenkan Israel ne Yuda?", "dakoro yaredɔm", "owuo wɔ n’abusua mu", "mfeɛ nson kɔm", "n'atamfo saa no", "ne wuo",

            "324. Hwan maame na de no hyɛɛ nwura bi ase wɔ serɛ so firisɛ na ɔntumi nhwɛ mma no nwu?", "Ismael", "Elia", "Dawid", "Yosua", "Yesu",

            "325. Hwan na ne Ɔhene Saulo wuu wɔ Bepɔ Gilboa so?", "Nea ɔkura n’akotadeɛ ne ne mma mmarima", "ne mma mmarima", "nea ɔhwɛ ne nnwuma so.", "Nea ɔkura n’akotadeɛ", "ne kraman",

            "326. Hwan na wuu nna du akyi mmerɛ a \"n'akoma yɛɛ sɛ boɔ na ɛwuu tɔɔ ne yam\"?", "Nabal", "Ahab", "Saulo", "Agabus", "Elia",

            "327. Nyame ka kyerɛɛ Bonsam sɛ, “/Na woahwɛ m’akoa______/” ", "Hiob", "asumasɛm", "ɔtan", "ahurusie", "ɔdɔ",

            "328. Mprɛ ahe na ɔde nnadeɛ boo Paulo wɔ Korintifoɔ Nhoma a ɛtɔ so mmienu no mu?", "mprɛnsa", "Nnyɛ mu biara", "baako", "mprɛnu", "mprɛnnan",

            "329. Mmerɛ wɔ resɔ Yesu ahwɛ no mprɛ ahe na ababaawa no kaa sɛ Petro nim Yesu?", "mprɛnu", "baako", "Nnyɛ mu biara", "mprɛnsa", "mprɛnum",

            "330. Da bɛn wɔ nnawɔtwe mu na Awurade hyiraa so na ɔtee ho?", "da nson", "da a ɛdi kan", "da nnan", "da nnwɔtwe", "da mmienu",

            "331. Hwan na ɔdomee no ma owuo ɛfirisɛ ɔdii ɛwoɔ wɔ akɔmkyere mmerɛ mu?", "Yonatan", "Yonas", "Saulo", "Tihiko", "Yudas",

            "332. Ɛhefa na Paulo somaa Tihiko", "Efeso", "Filipi", "Kolosae", "Korinti", "Babel",

            "333. Ɔhene bɛn na yii Yehoiakim frii afiase?", "Ewil-merodak", "Amon", "Kores", "Nebukadnessar", "Yonatan",

            "334. Hwan na Barak huu sɛ w’awu a na pɛɛwa bɔ ne tiri mu?", "Sisera", "Yohane", "Tiko", "Nebikus", "Gomerus",

            "335. Abɔfra bɛn na bɛyɛɛ Yuda hene brɛ a na w’anya mfeɛ nnwɔtwe pɛ?", "Yosia", "Yosua", "Dawid", "Elia", "Abraham",

            "336. Abrantewaa bɛn na ɔyera frii n’awofoɔ nkyɛn ne berɛ a na w’anya mfeɛ du mmienu?", "Yesu", "Mose", "Dawid", "Abraham", "Yosua",

            "337. Nna ahe na Yona kaa sɛ ɔbɛsɛe Ninewe?", "nna aduanan", "nna aha mmeɛnsa", "nna aha mmienu", "nna num", "nna ɔha",

            "338. Kuropɔn bɛn mu na na Paulo wɔ berɛ a ɔnyanee Etiko frii awufo mu?", "Troas", "Atens", "Listra", "Filipi", "Roma",

            "339. Asraafoɔ ɔha so panyin bɛn na kaa sɛ ampa Yesu yɛ Nyame ba barima?", "w’ammɔ din biara", "Kornelio", "Adronikus", "Yulio", "Pitio ",

            "340. Kwan bɛn so na Fares nyaa ne din?", "ɔno na dii kan firii ne na yam mu", "ɔwoo no firii adwamanbɔ mu", "na ɛyɛ ne hyɛbrɛ sɛ ɔbɛyɛ Farao", "he took hold on his twin's heel", "abaawa bi a ɔtetee no na maa no din no",

            "341. Wɔ Mateo Nsɛmpa mu no, mmabunu sɛn na ɔde Nyame Ahennie no totoo wɔn ho?", "du", "dummienu", "num", "nsia", "hwee",

            "342. Pono sɛn na Esta tooe?", "mmienu", "nnan", "num", "baako", "du",

            "343. Kwan bɛn so na ɔfa dadaa Yakob ma no waree ne dɔfo nuabaa, Leah?", "Laban snuck Leah in the tent", "He talked himself out of it", "Laban talked him out of it", "Jacob was sent away on his wedding night", "He was not tricked",

            "344. Farasini bɛn na too pono maa Yesu kɔɔ bi?", "Simon", "Nickodemus", "Caiaphas", "Filemon", "Cormeleon",

            "345. Hwan na kaa sɛ, \"Ma me ne Filistifoɔ nwu!\"", "Samson", "Goliat", "Dawid", "Saulo", "Yesu",

            "346. Sɛ meka sɛ wiase Awieɛ a, nhoma bɛn wɔ Twerɛ Kronkron mu na ɛka ho asɛm?", "Adiyisɛm", "Mateo", "Yona", "Tito", "Yohane",

            "347. Barima yi soom Paulo sɛ twerɛtwerɛni berɛ a ɔkekaa nsɛmfua a ɛwɔ Romanfoɔ nhoma no mu.", "Tertio", "Klius", "Rolio", "Tomas", "Timoteo",

            "348. Akoa bɛn na dwaneeɛ a ɔkɔhyiaa Paulo wɔ Roma na akyire ɔbɛyɛɛ Kristoni?", "Onesimus", "Yohane", "Mateo", "Glen", "Omar",

            "349. Yeinom nea ɛwɔ he na ɔbu no sɛ ɔyɛ odiyifoɔ ketewa?", "Amos", "Yesaia", "Yeremia", "Daniel", "Nnyɛ obiara",

            "350. Twerɛ Kronkron mu nhoma bɛn na kasa fa nsa a na ɛretwerɛ dan ho?", "Daniel", "Hosia", "Yonah", "Mateo", "Yohane",

            "351. Asuafoɔ dummienu no mu nea ɛwɔ he na pae mu kaa sɛ Yesu yɛ Nyame ba barima?", "Nataniel", "Yohane", "Yudas", "Petro", "Andrew",

            "352. Twerɛ Kronkron mu nhoma bɛn na Yeremia twerɛɛe sɛ ayiease anwensɛm?", "Berɛsosɛm", "Deuteronomium", "Hesekia", "Mmɛbusɛm", "Prodigy",

            "353. Asuafoɔ dummienu no mu mmeɛnsa bɛn na ɔde wɔn kɔɔ Bepɔ a Nsakyeraeɛ no siiɛ?", "Petro, Yakubu ne Yohane", "Yohane, Andrew ne Elia", "Petro, Yohane ne Yudas", "Yohane, Petro ne Yudas", "Yohane, Yakubu ne Andrew",

            "354. Asuafoɔ dummienu no mu mmienu bɛn na na wɔfrɛ wɔn Sebedee mma mmarima?", "Yakubu ne Yohane", "Petro ne Yohane", "Yakubu ne Yudas", "Tomas ne Yohane", "Tomas ne Mateo",

            "355. Hwan na twerɛɛ Romafoɔ nhoma no?", "Paulo", "Yohane", "Petro", "Dawid", "Abraham",

            "356. Hwan na bɔ fuui berɛ ɔhuu sɛ Mary de aduhwam ne ngosra resera Yesu no?", " Yudas", "Yohane Suani no", "Yakubu", "Petro", "Abraham",

            "357. Mmarima mmienu bɛn hɔ awoɔ na Ɔbɔfo Gabriel hyɛɛ ho nkɔm?", "Yohane Subɔni ne Yesu Kristo", "Petro ne Andrew", " Nnyɛ obiara", "Yakubu ne Yohane Suani", "Abraham ne Elia",

            "358. Na Goliat tenten bɛyɛ sɛn?", "ɔboro basafa nkron", "basafa num", "ɔboro basafa aduonu", "basafa mmienu", "basafa mmeɛnsa",

            "359.Osuani bɛn na dabiara ne din tɔ so num?", "Filipo", "Taddaeus", "Petro", "Yohane", "Yudas",

            "360. Nna sɛn na Yosua ne Israelfoɔ no nante faa Yeriko fasuo ne ho ansa na ɛretɔfɔm?", "nson", "nsia", "dunnan", "dummienu", "mmienu",

            "361. Na Maria ne Marta mmienu te Betani ɛna na ɔmo nua barima ne Lasaro.", "Nokware", "Nnyɛ nokware", "", "", "",

            "362. Marta de aduhwam a ne boɔ yɛ den na sraa Yesu wɔ Yohane ti dummienu nkyekyɛmu mmeɛnsa.", "nokware", "Nnyɛ nokware", "", "", "",

            "363. Twerɛ Kronkron no ka sɛ na Yesu dɔ Maria ne Marta ne wɔn nua barima.", "nokware", "Nnyɛ nokware", "", "", "",

            "364. Nna ahe na Lasaro wuui ansa Yesu reduru Betani?", "nnan", "nsia", "dummienu", "aduonu num", "aduosia nsia",

            "365. Nna ne anadwo sɛn na Yona dii wɔ bonsu kɛseɛ ne yam mu?", "nnansa", "nnadu", "adaduannan", "nnanson", "nnanu",

            "366. Nsɛmpa no ka sɛ na Maria a ɔfri Betani no wɔ nua barima a ne din de Lasaro.", "nokware", "Nnyɛ nokware", "", "", "",

            "367. Hwan na nhwehwɛmu adaa n’adi sɛ na ɔbɛyɛ Kristo yere?", "Maria Magdalen", "Daina", "Klara", "Miriam", "Rebekah",

            "368. Nea ɛwɔ he na sii kane? Habel awudie anaa osuyiri kɛseɛ no", "Habel awudie", "Osuyiri kɛseɛ no", "", "", "",

            "369. Na Goliat yɛ Filistini anaa Misraimni?", "Filistini", "Misraimni", "", "", "",

            "370. Nea ɛwɔ he na sii kane? Misraim akwantuo anaa Yeriko ahweaseɛ?", "Misraim Akwantuo", "Yeriko ahweaseɛ", "", "", "",

            "371. Nhoma bɛn na ɛdi Luka Nsɛmpa no anim ne akyire?", "Marko ne Yohane Nsɛmpa", "Marko ne Abraham Nsɛmpa", "Petro ne Yohane Nsɛmpa", "Abraham ne Yohane Nsɛmpa", "Marko ne Petro Nsɛmpa",

            "372. Hwan na kaa sɛ, \"Nkɔsi dabɛn na mobɛhinhim nsɛm mmienu ntam?\"", "Elia", "Abraham", "Petro", "Yesu", "Yosua",

            "373. Hwan na kaa sɛ: \"Na me ne me fie deɛ, yɛbɛsom Awurade.\"", "Yosua", "Mose", "Dawid", "Abraham", "Petro",

            "374. Asraafoɔ panyin na na ɔyɛ kwata?", "Naemann", "Hernan", "Nomann", "Niman", "Herman",

            "375. Nkuro bɛn na ɔde ogya ne sɔfe sɛee no?", "Sodom ne Gomorrah", "New York ne Mexico City", "Moscow ne Los Angeles", "Madrid ne London", "Roma ne Paris",

            "376. Bɔ Yesu asuafoɔ mmeɛnsa a \"Y\" di wɔn din kan", "Yuda, Yohane ne Yakob", "Yakob, Yohane ne Dawid", "Yakob, Yudas ne Abraham", "Yudas, Yohane ne Abraham", "Yudas, Yohane ne Petro",

            "377. Nnipa sɛn na ɔgyee wɔn adaka no mu?", "nnwɔtwe", "aduonu", "mmeɛnsa", "baako", "Nnyɛ mu biara",

            "378. Hwan na hyɛɛ awia ne bosome sɛ ɔnyina faako?", "Yosua", "Dawid", "Yesu", "Mose", "Yohane",

            "379. Ɛhefa na ɔkyee Yesu too afiase?", "Getsamane", "Paris", "Kairo", "Babel", "Roma",

            "380.   Horeb yɛ kuro anaa bepɔ bi din?", "Bepɔ", "kuro", "", "", "",

            "381. Na Rut kunu din de sɛn?", "Boas", "Dias", "Rundek", "Romer", "Klaen",

            "382. Yareɛ bɛn bɔɔ Mefiboset?", "na w’adwodwo", "sikyire yareɛ", "na n’aso asi", "ntehyeewa", "na n’ani afira",

            "383. Bɔ Twerɛ Kronkron no mu asomafoɔ mmeɛnsa din.", "Paulo, Silas ne Barnaba", "Iyan, Dan ne Kris", "Yuego, Stefano ne Yilian", "Dan, Greg ne Bilan", "Yuan, Stefano ne Diego",

            "384.  Hwan na Yesu ka kyerɛ no mprɛnsa sɛ, \"Fri me so Bonsam\"?", "Petro", "Barnaba", "Paulo", "Abraham", "Dawid",

            "385. Ansa na ɔrebɛsakra no, na sɛn Saulo frɛ Yesu akyidifoɔ?", "Kwan no", "The Bunt", "mframa no", "Adwen no", "Kwantenpɔn no",

            "386. Asutene ahodoɔ sɛn na pue firii nsutene a ɛfiri Eden mu no?", "nnan", "aduonu", "du", "mmienu", "hwee",

            "387.  Hwan na kaa sɛ, \"Na me ne me fie deɛ, yɛbɛsom Awurade.\"?", "Yosua", "Mose", "Paulo", "Petro", "Elia",

            "388. Hwan na huu sɛ ɔde Elia rekɔ Ɔsoro Aheman mu?", "Elisa", "Petro", "Yesu", "Yudas", "Yosua",

            "389. Hwan na de Yosua akwansrafoɔ no siee Yeriko hene no?", "Rahab", "Yakob", "Saulo", "Oma", "Oman",

            "390. Mfeɛ sɛn na Mose nyaae ansa na ɔrewu?", "ɔha aduonu", "ɔha", "aduosia", "aduonum", "aduowɔtwe",

            "391. Hwan na siee Mose?", "Nyankopɔn", "Elia", "Dawid", "Saulo", "Yosua",

            "392. Hwan ne ɔbaa koro pɛ a Paulo bɔɔ ne din wɔ nhoma a ɔtwerɛ kɔ maa Filemon", "Affia", "Diana", "Sofia", "Maria Magdalene", "Hawa",

            "393. Asraafoɔ sɛn na Sennakerib hweree wɔ Yerusalem ako no mu?", "apem ɔha aduowɔtwe num", "ɔha", "mpem ɔha", "mpem aduonum", "mpem num",

            "394. Na hwan Yohane Subɔni no papa?", "Sakaria", "Saulo", "Elia", "Petro", "Yosua",

            "395. Ahonhom fin sɛn na firii Maria Magdalene mu baae?", "nson", "du", "num", "mmeɛnsa", "mmienu",

            "396.  Hwan na kyerɛɛ Paulo sɛ ɔnka nsɛmpa no nkyerɛ Helanifoɔ?", "Yesu Kristo", "Yohane Subɔni", "Petro", "Saulo", "Yosua",

            "397. Na hwan na yɛ Israel hene berɛ a Dawid kuu Goliat?", "Saulo", "Yesu", "Yudas", "Yosua", "Elia",

            "398. Hwan na Nyame dii Hiob ho adanseɛ sɛ neho nni kyema na ɔyɛ barima a ɔtene?", "Bonsam", "Yosua", "Elia", "Dawid", "Mose",

            "399. Na mfeɛ ahe na Abraham anya berɛ a ɔwoo Isak?", "ɔha", "aduonum", "aduoson", "aduowɔtwe", "aduonu",

            "400. Berɛ a na Yesu kuraa n’asɛnnua mu brɛɛe no, hwan na ɔhyɛɛ no sɛ ɔmoa no?", "Simon a ɔfri Sirene", "Maria Magdalen", "Mose", "Yuda", "Yosua"
    };
}
