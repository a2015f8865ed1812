-- Seed data of the stand-in server (stubs/server.py): loaded into a fresh in-memory database at
-- every start, so each start begins from these rows.
CREATE TABLE village (VillageID INTEGER PRIMARY KEY, VillageName TEXT, G_VillageName TEXT);
CREATE TABLE city (CityID INTEGER PRIMARY KEY, City TEXT, G_City TEXT);
CREATE TABLE family (
    FamilyID INTEGER PRIMARY KEY, FirstName TEXT, LastName TEXT, SurName TEXT,
    G_FirstName TEXT, G_LastName TEXT, G_SurName TEXT, VillageID INTEGER, Address TEXT, G_Address TEXT,
    City TEXT, G_City TEXT, Pincode TEXT, State TEXT, G_State TEXT, Phone TEXT, Mobile TEXT, EmailID TEXT,
    BusineesName TEXT, BusineesAddress TEXT, BusineesPhone TEXT, Password TEXT);
CREATE TABLE member (
    MemberID INTEGER PRIMARY KEY, FamilyID INTEGER, FirstName TEXT, LastName TEXT, SurName TEXT,
    Relation TEXT, Gender TEXT, Birthdate TEXT, BloodGroup TEXT, Education TEXT, MaritalStatus TEXT,
    MaternalSurname TEXT, BusinessDetails TEXT, Mobile TEXT, EmailID TEXT, Photo TEXT,
    G_FirstName TEXT, G_LastName TEXT, G_SurName TEXT, G_Relation TEXT, G_Education TEXT,
    G_MaritalStatus TEXT, G_MaternalSurname TEXT, G_BusinessDetails TEXT);
CREATE TABLE slider (SliderID INTEGER PRIMARY KEY, Photo TEXT);
CREATE TABLE besna (BesnaID INTEGER PRIMARY KEY, Title TEXT, Name TEXT, Photo TEXT, Address TEXT,
    Detail1 TEXT, Detail2 TEXT, Detail3 TEXT, Status TEXT);
CREATE TABLE bdwish (BDWishID INTEGER PRIMARY KEY, Name TEXT, Photo TEXT, Detail1 TEXT, Detail2 TEXT,
    Detail3 TEXT, Status TEXT);
CREATE TABLE businesscard (BCID INTEGER PRIMARY KEY, BCImage TEXT);
CREATE TABLE blog (PostID INTEGER PRIMARY KEY, PostType TEXT, PostTitle TEXT, Photo1 TEXT, Photo2 TEXT,
    Photo3 TEXT, Photo4 TEXT, Photo5 TEXT, PostBy TEXT, Tags TEXT, ShortDescription TEXT, PostDescription TEXT);
CREATE TABLE gallery (GalleryID INTEGER PRIMARY KEY, Photo TEXT);

INSERT INTO village VALUES
    (1, 'Amreli', 'અમરેલી'),
    (2, 'Dhari', 'ધારી'),
    (3, 'Savarkundla', 'સાવરકુંડલા');

INSERT INTO city VALUES
    (1, 'Ahmedabad', 'અમદાવાદ'),
    (2, 'Rajkot', 'રાજકોટ'),
    (3, 'Surat', 'સુરત');

INSERT INTO family VALUES
    (1, 'Ramesh', 'Jivanbhai', 'Patel', 'રમેશ', 'જીવનભાઈ', 'પટેલ', 1, '12 Shanti Nagar', '૧૨ શાંતિ નગર',
     'Ahmedabad', 'અમદાવાદ', '380001', 'Gujarat', 'ગુજરાત', '0791234567', '9800000001', 'ramesh@mail.example',
     'Patel Traders', 'Station Road, Ahmedabad', '0797654321', 'ramesh123'),
    (2, 'Suresh', 'Kanjibhai', 'Vaghasiya', 'સુરેશ', 'કાનજીભાઈ', 'વઘાસિયા', 2, '7 Gokul Park', '૭ ગોકુળ પાર્ક',
     'Surat', 'સુરત', '395006', 'Gujarat', 'ગુજરાત', '0261123456', '9800000002', 'suresh@mail.example',
     'Vaghasiya Diamonds', 'Varachha Road, Surat', '0261654321', 'suresh123');

INSERT INTO member VALUES
    (1, 1, 'Ramesh', 'Jivanbhai', 'Patel', 'Self', 'Male', '1970-03-15', 'B+', 'B.Com', 'Married', 'Dholakiya',
     'Patel Traders', '9800000001', 'ramesh@mail.example', 'm1.png',
     'રમેશ', 'જીવનભાઈ', 'પટેલ', 'પોતે', 'બી.કોમ', 'પરણિત', 'ધોળકિયા', 'પટેલ ટ્રેડર્સ'),
    (2, 1, 'Geeta', 'Rameshbhai', 'Patel', 'Wife', 'Female', '1975-08-20', 'O+', 'B.A.', 'Married', 'Savani',
     'Housewife', '9800000011', 'geeta@mail.example', 'm2.png',
     'ગીતા', 'રમેશભાઈ', 'પટેલ', 'પત્ની', 'બી.એ.', 'પરણિત', 'સાવાણી', 'ગૃહિણી'),
    (3, 1, 'Kiran', 'Rameshbhai', 'Patel', 'Son', 'Male', '2001-11-05', 'A+', 'B.E.', 'Single', 'Savani',
     'Student', NULL, 'kiran@mail.example', NULL,
     'કિરણ', 'રમેશભાઈ', 'પટેલ', 'પુત્ર', 'બી.ઈ.', 'અપરણિત', 'સાવાણી', 'વિદ્યાર્થી'),
    (4, 2, 'Suresh', 'Kanjibhai', 'Vaghasiya', 'Self', 'Male', '1965-01-10', 'AB+', 'S.S.C.', 'Married', 'Kakadiya',
     'Vaghasiya Diamonds', '9800000002', 'suresh@mail.example', 'm4.png',
     'સુરેશ', 'કાનજીભાઈ', 'વઘાસિયા', 'પોતે', 'એસ.એસ.સી.', 'પરણિત', 'કાકડિયા', 'વઘાસિયા ડાયમંડ'),
    (5, 2, 'Hansa', 'Sureshbhai', 'Vaghasiya', 'Wife', 'Female', '1968-06-25', 'B-', 'H.S.C.', 'Widowed', 'Gajera',
     'Tailoring', '9800000022', 'hansa@mail.example', 'm5.png',
     'હંસા', 'સુરેશભાઈ', 'વઘાસિયા', 'પત્ની', 'એચ.એસ.સી.', 'વિધવા', 'ગજેરા', 'સિલાઈ કામ'),
    (6, 2, 'Priya', 'Sureshbhai', 'Vaghasiya', 'Daughter', 'Female', '1996-12-01', 'O-', 'M.Sc.', 'Single', 'Gajera',
     'Teacher', '9800000033', 'priya@mail.example', 'm6.png',
     'પ્રિયા', 'સુરેશભાઈ', 'વઘાસિયા', 'પુત્રી', 'એમ.એસસી.', 'અપરણિત', 'ગજેરા', 'શિક્ષિકા');

INSERT INTO slider VALUES (1, 's1.png'), (2, 's2.png');

INSERT INTO besna VALUES
    (1, 'Besnu', 'Late Shri Jivanbhai Patel', 'b1.png', 'Shanti Nagar, Amreli', 'Passed away on 2 December',
     'Aged 88', 'Besnu on 5 December at the community hall', '1'),
    (2, 'Besnu', 'Late Smt. Maniben Vaghasiya', 'b2.png', 'Gokul Park, Surat', 'Passed away on 10 December',
     'Aged 79', 'Besnu on 13 December at home', '1');

INSERT INTO bdwish VALUES
    (1, 'Kiran Patel', 'w1.png', 'Happy Birthday', 'Many happy returns of the day', 'From the Patel family', '1'),
    (2, 'Priya Vaghasiya', 'w2.png', 'Happy Birthday', 'Wishing you a wonderful year', 'From the Vaghasiya family', '1');

INSERT INTO businesscard VALUES (1, 'c1.png'), (2, 'c2.png');

INSERT INTO blog VALUES
    (1, 'Event', 'Annual Family Gathering', 'p1.png', 'p2.png', '', '', '', 'Admin', 'Family Gathering 2019',
     'The yearly gathering of all families.', 'All families met at the community hall.\r\nLunch was served to everyone.'),
    (2, 'News', 'Student Prize Day', 'p3.png', '', '', '', '', 'Admin', 'Student Prize Day',
     'Prizes for the best students.', 'Students with the best results got prizes.');

INSERT INTO gallery VALUES (1, 'g1.png'), (2, 'g2.png'), (3, 'g3.png');
